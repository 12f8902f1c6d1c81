/*
 * Deletes an account, moving the view model's state from Loading to AccountDeleted or Error and
 * signing the user out on success.
 */
package sc.stamp.appmaker.template.ui.account

suspend fun DeleteAccountViewModel.deleteAccount(accountId: String) {
    this.state.value = DeleteAccountViewModel.DeleteAccountState.Loading(accountId)
    this.userRepository.deleteTemplate(accountId).onSuccess {
        this.userRepository.logout()

        app.core2.Appmaker.getAuthRepository().clear()
        this.state.value = DeleteAccountViewModel.DeleteAccountState.AccountDeleted(accountId)
    }.onFailure {
        // Failures are logged and emitted on mutableFlow before the Error state is set.
        logging.ErrorLogger.e(it)
        mutableFlow.emit(it)
        this.state.value = DeleteAccountViewModel.DeleteAccountState.Error(accountId)
    }

}
