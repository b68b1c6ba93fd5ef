/*
 * Wraps the "SpecialGroupProducts" array as SymeriaGroupModel items; getList() returns that stored
 * list, which is null when the key is absent.
 */
package ae.cyneNix.entities.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SymeriaGroupData {
    @SerializedName("SpecialGroupProducts")
    @Expose

    private ArrayList<SymeriaGroupModel> list;

    public ArrayList<SymeriaGroupModel> getList() {
        return list;
    }

    public void setList(ArrayList<SymeriaGroupModel> list) {
        this.list = list;
    }
}
