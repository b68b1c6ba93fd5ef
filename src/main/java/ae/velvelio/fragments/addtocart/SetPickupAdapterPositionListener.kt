/*
 * Singleton position callback that takes an Int and does nothing.
 */
package ae.velvelio.fragments.addtocart

object SetPickupAdapterPositionListener: (Int) -> Unit {
    override fun invoke(position: Int) {
    }
}
