package ae.velvelio.models;

/**
 * Outcome of a Telr card payment, handed back to the checkout as JSON. The Telr response is kept
 * as a plain object so that it survives the JSON round trip as a map (body.auth.tranref is read
 * from it).
 */
public class PaymentResponse {

    private boolean success;
    private String message;
    private Object responseEntity;

    public PaymentResponse(boolean success, String message, Object responseEntity) {
        this.success = success;
        this.message = message;
        this.responseEntity = responseEntity;
    }

    public boolean getSuccess() {
        return success;
    }

    public Object getResponseEntity() {
        return responseEntity;
    }
}
