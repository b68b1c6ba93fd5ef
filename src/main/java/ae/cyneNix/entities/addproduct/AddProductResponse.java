package ae.cyneNix.entities.addproduct;

import ae.cyneNix.entities.BaseResponseObject;

/**
 * Reply of the add-product call. Callers read only the common status fields.
 */
public class AddProductResponse extends BaseResponseObject {
}
