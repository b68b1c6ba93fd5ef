/*
 * Pairs an int ID chosen by the caller with a CartListData; it has no Gson annotations, and its
 * package-private fields can also be reached directly from the rest of the package.
 */
package ae.cyneNix.entities.cart;

public class CartListingData {


    int ID;
    CartListData data;

    public CartListingData(int ID, CartListData data) {
        this.ID = ID;
        this.data = data;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public CartListData getData() {
        return data;
    }

    public void setData(CartListData data) {
        this.data = data;
    }
}
