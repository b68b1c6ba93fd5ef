/*
 * Names the three form steps; setProgress accepts one of these values.
 */
package ae.symeria.fragments.newshop;

public enum OpenShopProgress {
    STEP_ONE,
    STEP_TWO,
    STEP_THREE
}
