/*
 * Callback the product fragment invokes to start checkout from ProductDetailActivity.
 */
package ae.velvelio.fragments.product

interface FromOtherActivityClick {
    fun onCheckout()
}
