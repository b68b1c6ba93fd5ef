/*
 * Names the four kinds of shop picture: profile, front, back and license.
 */
package ae.symeria.fragments.newshop;

public enum OpenShopPictureType {
    PROFILE,
    FRONT,
    BACK,
    LICENSE
}
