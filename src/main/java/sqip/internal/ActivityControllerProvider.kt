/*
 * Builds the Dagger component on first request and reuses it; clear() drops it so the next request
 * builds a new one.
 */
package sqip.internal

internal object ActivityControllerProvider {
    private var component: BuyerVerificationActivityComponent? = null
    fun getActivityComponent(): BuyerVerificationActivityComponent {
        if (component == null) {
            component =
                DaggerBuyerVerificationActivityComponent.builder().build()
        }
        return component!!
    }

    fun clear() {
        component = null
    }
}
