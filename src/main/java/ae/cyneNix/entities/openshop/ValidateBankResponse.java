package ae.cyneNix.entities.openshop;

import ae.cyneNix.entities.BaseResponseObject;

/**
 * Reply of the IBAN validation when only its outcome matters; callers read the common status
 * fields. VerifyIBANResponse reads the bank details of the same reply.
 */
public class ValidateBankResponse extends BaseResponseObject {
}
