/*
 * Wraps the list of day ids Gson reads from the dayId array. An absent key leaves the list null,
 * and a non-integral number in the array fails to parse as Long.
 */
package ae.cyneNix.entities.openshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ObjStoreDays implements Serializable {

    @SerializedName("dayId")
    @Expose
    private List<Long> dayId = null;

    public List<Long> getDayId() {
        return dayId;
    }

    public void setDayId(List<Long> dayId) {
        this.dayId = dayId;
    }

}
