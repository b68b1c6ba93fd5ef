/*
 * Lists the three sources a chat attachment can come from.
 */
package ae.symeria.fragments.chat;

public enum AttachmentSource {
    CAMERA,VIDEO,GALLERY
}
