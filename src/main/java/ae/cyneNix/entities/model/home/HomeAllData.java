/*
 * An empty class: it declares no fields, so Gson fills nothing into it.
 */
package ae.cyneNix.entities.model.home;

public class HomeAllData {
}
