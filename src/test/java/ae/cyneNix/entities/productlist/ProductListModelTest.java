/*
 * Checks that a product and a cart line, both parsed by Gson from the same JSON, come back from a
 * Parcel round trip with their variant list intact. One generic helper writes and re-reads each
 * model, so every assertion compares a field before and after the parcel, including a selection
 * made after parsing.
 */
package ae.cyneNix.entities.productlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ae.cyneNix.entities.ProductVariant.ObjVariantList;
import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail;

import static org.junit.Assert.assertEquals;

/** A product or cart line handed to another screen in a parcel keeps its variants and the choice made. */
@RunWith(RobolectricTestRunner.class)
public class ProductListModelTest {

    /**
     * One variant, Size, with both options in one comma-joined string; both model types must map
     * ObjProductVariantListEntity to their variant list for this JSON to work for each.
     */
    private static final String VARIANTS = "{\"ProductID\": \"5\", \"ObjProductVariantListEntity\": {\"objVariantList\":"
            + " [{\"Id\": 1, \"VariantNameEn\": \"Size\", \"OptionNameEn\": \"Small,Large\"}]}}";

    /**
     * Writes the model, rewinds to position 0 so the creator reads from the start rather than past
     * the written data, builds the copy and returns the parcel to the pool.
     */
    private static <T extends Parcelable> T throughParcel(T model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void variantsAndTheChosenOptionSurviveTheParcel() {
        ProductListModel product = new Gson().fromJson(VARIANTS, ProductListModel.class);
        // The choice is set after parsing, so it only comes back if writeToParcel itself writes
        // it.
        product.getVariantListData().getObjVariantList().get(0).setSelectedTextEn("Large");
        ObjVariantList size = throughParcel(product, ProductListModel.CREATOR).getVariantListData().getObjVariantList().get(0);
        assertEquals("Size", size.getVariantNameEn());
        assertEquals("Large", size.getSelectedTextEn());

        // The same JSON as a cart line; only the option string is checked on this side.
        OrderSummaryDetail cartLine = new Gson().fromJson(VARIANTS, OrderSummaryDetail.class);
        assertEquals("Small,Large", throughParcel(cartLine, OrderSummaryDetail.CREATOR)
                .getVariantListData().getObjVariantList().get(0).getOptionNameEn());
    }
}
