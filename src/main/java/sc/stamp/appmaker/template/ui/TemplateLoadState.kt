package sc.stamp.appmaker.template.ui

/**
 * Whether the main screen has started loading the template: it starts it on Initial and moves to
 * Loading first, so the load starts once.
 */
sealed class TemplateLoadState {
    data object Initial : TemplateLoadState()
    data object Loading : TemplateLoadState()
}
