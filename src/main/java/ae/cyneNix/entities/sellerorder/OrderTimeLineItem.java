/*
 * Declares an empty class with no fields or behaviour.
 */
package ae.cyneNix.entities.sellerorder;

public class OrderTimeLineItem {

}
