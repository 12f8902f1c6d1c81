package sc.stamp.appmaker.model.shopify

/**
 * Which of the Shopify web view's state machines is running.
 */
enum class StateMachineType {
    LOGIN,
    REGISTRATION,
    SHOPPING,
}
