/*
 * Renders one card per store in the cart: the store header, availability and status messages,
 * delivery or pickup details with the charge, an estimated delivery window, and a nested
 * SubCartListingAdapter for that store's items. In review mode the card shows the saved notes and
 * schedule date as read-only text. Otherwise the user can edit notes and pick a schedule date.
 * Each edit is written into the bound CartDetail's cartStoreDetail and sent through
 * ApiController.callUpdateCartScheduleAndNotes. Row taps go to the `unit` callback and item events
 * go to `unitProductItem`, while getExtraDetails reads back every store detail that carries notes
 * or a schedule date.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.dialogues.DatePickerDialogFragment
import ae.symeria.fragments.orders.DeliveryType
import ae.symeria.util.AppUtils
import ae.symeria.util.LocalDataStore
import ae.symeria.util.ProductHandling
import ae.cyneNix.communication.ApiController
import ae.cyneNix.constants.AppConstants
import ae.cyneNix.entities.CartListing.CartDetail
import ae.cyneNix.entities.CartListing.CartStoreDetail
import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail
import ae.cyneNix.entities.buyer.cartsummary.UpdateCartScheduleAndNotes
import ae.cyneNix.entities.productlist.ProductListModel

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.OnFocusChangeListener
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * `unit` receives the adapter position of a tapped card. `unitProductItem` receives events from
 * the nested item list, together with the CartDetail of the card they came from.
 */
class CartListingAdapter(
    private val context: Context,
    val parentFragment: FragmentManager?,
    private var arrayList: ArrayList<CartDetail>,
    private val isReview: Boolean,
    private val unit: ((Int) -> Unit),
    private val unitProductItem: (item: CartDetail, item1: OrderSummaryDetail, unitType: SubCartListingAdapter.UnitType) -> Unit
) : RecyclerView.Adapter<CartListingAdapter.ViewHolder>() {
    /**
     * Starts as null and is created on the first call to callUpdateCartNotesAndScheduleDate. After
     * that, the same instance is reused for every later update from any card.
     */
    var apiController: ApiController? = null

    /**
     * Replaces the list reference rather than merging into it, then redraws every row.
     */
    fun updateAdapter(arrayList: ArrayList<CartDetail>) {
        this.arrayList = arrayList
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_cart_new, parent, false)
        )
    }

    /**
     * Each bind resets every view it touches, because holders are recycled between stores. A field
     * left unset here would show the previous store's state.
     */
    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        val model = arrayList[position]

        // An unavailable shop gets the error strip with the message in the current language. The
        // strip is hidden again for available shops, so a recycled holder does not keep it.
        if (!model.cartStoreDetail.shopAvailable) {
            vh.viewError.visibility = VISIBLE
            vh.tvShopError.visibility = VISIBLE
            vh.tvShopError.text = AppUtils.getRespectiveLanguageValueIfNotNull(model.cartStoreDetail.shopAvailMsgEN,model.cartStoreDetail.shopAvailMsgAr)
        } else {
            vh.viewError.visibility = GONE
            vh.tvShopError.visibility = GONE
        }

        // Customer pickup hides the delivery amount. Every other delivery type shows the city of
        // the first order summary entry and the charge set near the end of this method.
        if (model.deliveryType == DeliveryType.CUSTOMER_PICK_UP.intValue){
            vh.ivDelivery.setImageDrawable(context.getDrawable(R.drawable.ico_customer_pickup))
            vh.tvDeliveryHeading.text = context.getString(R.string.delivery_type_is)
            vh.tvDeliveryTo.text = context.getString(R.string.customer_pick_up)

            vh.tvDeliveryAmount.visibility = GONE
        }else{
            vh.tvDeliveryHeading.text = context.getString(R.string.delivery_charges_for)
            vh.ivDelivery.setImageDrawable(context.getDrawable(R.drawable.delivery))
            // An empty orderSummaryDetail list, or any exception while reading it, leaves the
            // destination text as an empty string.
            val locationName: String = try {
                AppUtils.getRespectiveLanguageValueIfNotNull(model.orderSummaryDetail[0].citName, model.orderSummaryDetail[0].citNameAr)
            } catch (e: Exception) {
                ""
            }
            vh.tvDeliveryTo.text = locationName
            vh.tvDeliveryAmount.visibility = VISIBLE
        }

        if (model.cartStoreDetail != null) {
            try {
                // Only the store fields are copied into a temporary ProductListModel, so that
                // ProductHandling.showErrorMessage can render the store's status into tvShopInfo.
                // Any exception it throws is printed and the bind continues.
                val tmpItem = ProductListModel()
                tmpItem.storeID = model.cartStoreDetail.storeId
                tmpItem.storeStatusId = model.cartStoreDetail.storeStatusId
                tmpItem.storeCloseStartDate = model.cartStoreDetail.storeCloseStartDate
                tmpItem.storeCloseEndDate = model.cartStoreDetail.storeCloseEndDate
                tmpItem.isStoreIsAcceptOrder = model.cartStoreDetail.acceptOrder

                ProductHandling.showErrorMessage(
                    vh.tvShopInfo,
                    tmpItem, context, GONE
                )
            } catch (e: Exception) {
                e.message
                e.printStackTrace()
            }
            AppUtils.loadImage(
                context,
                model.cartStoreDetail.storeProfileImage,
                vh.ivShop,
                AppUtils.getErrorPlaceHolder(),
                false
            )
            vh.tvShopName.text = AppUtils.getRespectiveLanguageValueIfNotNull(model.cartStoreDetail.storeNameEn, model.cartStoreDetail.storeNameAr)
        }

        if (model.orderSummaryDetail != null) {
            // A new child adapter is built on every bind. Its callback adds the parent `model`, so
            // the receiver knows which store's cart the item belongs to.
            val adapter = SubCartListingAdapter(context, model.orderSummaryDetail, isReview
            ) { item1: OrderSummaryDetail, unitType: SubCartListingAdapter.UnitType ->
                unitProductItem(model, item1, unitType)
            }
            vh.recyclerView.layoutManager = LinearLayoutManager(context)
            vh.recyclerView.adapter = adapter
            vh.recyclerView.visibility = VISIBLE
        }

        // The position is captured when the card is bound, not read when the tap happens.
        vh.itemView.setOnClickListener {
            unit(position)
        }

        // The estimate shows only when both dates are non-empty. An exception while reading them,
        // for example a null date, also hides the line.
        try {
            val startDate = model.cartStoreDetail.estimatedStartDate
            val endDate = model.cartStoreDetail.estimatedEndDate

            if (startDate.isNotEmpty()){
                if (endDate.isNotEmpty()) {
                    // The two dates are wrapped in bold black HTML between the two string
                    // resources. For example, a start of A and an end of B display as the
                    // estimated-delivery text, bold A, the till text, then bold B.
                    val text = context.getString(R.string.str_estimated_delivery) + " <font color=black><b>"+startDate+"</b></font> "+context.getString(R.string.str_till)+" <font color=black><b>"+endDate+"</b></font>"

                    vh.tvEstimatedDeliveryTime.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

                    vh.tvEstimatedDeliveryTime.visibility = VISIBLE
                }else
                    vh.tvEstimatedDeliveryTime.visibility = GONE

            }else
                vh.tvEstimatedDeliveryTime.visibility = GONE
        }catch (e: java.lang.Exception){
            vh.tvEstimatedDeliveryTime.visibility = GONE
        }

        // Review mode first hides every notes and schedule control, then shows only the parts that
        // have saved values.
        if (isReview) {
            var extraObjectIsNull = true
            vh.tvAddNote.visibility = GONE
            vh.tvSchedule.visibility = GONE
            vh.ivNotes.visibility = GONE
            vh.tvNotes.visibility = GONE
            vh.ivSchedule.visibility = GONE
            vh.llScheduleReview.visibility = GONE

            // extraObjectIsNull is true only when both notes and scheduleDate are empty. In that
            // case the whole extras block is hidden.
            if (!TextUtils.isEmpty(model.cartStoreDetail.notes)) {
                extraObjectIsNull = false
                vh.tvNotes.visibility = VISIBLE
                vh.ivNotes.visibility = VISIBLE
                vh.tvNotes.text = model.cartStoreDetail.notes
            }
            if (!TextUtils.isEmpty(model.cartStoreDetail.scheduleDate)) {
                extraObjectIsNull = false
                vh.llScheduleReview.visibility = VISIBLE
                vh.ivSchedule.visibility = VISIBLE
                // The stored date is in DATE_WEB_FORMAT and is shown in DATE_DISPLAY_2.
                vh.tvScheduleDateReview.text =  AppUtils.convertOneDateStringFormatToAnother(model.cartStoreDetail.scheduleDate,
                    AppConstants.DATE_WEB_FORMAT,
                    AppConstants.DATE_DISPLAY_2, "" )
            }
            if (extraObjectIsNull) {
                vh.llExtras.visibility = GONE
            } else {
                vh.llExtras.visibility = VISIBLE
            }
        } else {

            // Losing focus on the notes field sends the current notes and date to the server.
            vh.etNotes.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    callUpdateCartNotesAndScheduleDate(vh.etNotes,vh.etScheduleDate,model)
                }
            }
            // Watchers from the holder's previous bind still point at the old model. They are
            // detached before the fields are cleared, so clearing the fields neither writes empty
            // values into that model nor sends an update for it.
            vh.notesWatcher?.let { vh.etNotes.removeTextChangedListener(it) }
            vh.scheduleWatcher?.let { vh.etScheduleDate.removeTextChangedListener(it) }
            vh.etNotes.setText("")
            vh.etScheduleDate.text = ""
            // The new watchers are stored on the holder so that the next bind can detach them.
            vh.notesWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    model.cartStoreDetail.notes = s.toString()
                    // Every text change, including each keystroke, copies the notes into the model
                    // and sends an update request.
                    callUpdateCartNotesAndScheduleDate(vh.etNotes,vh.etScheduleDate,model)
                }

                override fun afterTextChanged(s: Editable) {}
            }.also { vh.etNotes.addTextChangedListener(it) }

            vh.scheduleWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The date text shown in DATE_DISPLAY_2 is copied into the model as it is.
                    // callUpdateCartNotesAndScheduleDate converts the text to DATE_SEND_FORMAT
                    // only for the request.
                    model.cartStoreDetail.scheduleDate = s.toString()
                    callUpdateCartNotesAndScheduleDate(vh.etNotes,vh.etScheduleDate,model)
                }

                override fun afterTextChanged(s: Editable) {}
            }.also { vh.etScheduleDate.addTextChangedListener(it) }


            // The click only opens the editor when it is hidden, so a second tap does nothing.
            // setOptionalColor and the active icon mark the open state.
            vh.tvAddNote.setOnClickListener {
                if (vh.etNotes.visibility == GONE) {
                    vh.etNotes.visibility = VISIBLE
                    vh.etNotes.requestFocus()
                    vh.mcvCloseNotes.visibility = VISIBLE
                    setOptionalColor(vh.tvAddNote, vh.etNotes.visibility == VISIBLE)
                    vh.ivNotes.setImageDrawable(
                        context.getDrawable(R.drawable.notes_active)
                    )
                }
            }
            // Closing hides the editor but leaves its text in etNotes, so the update sent here
            // still carries that text.
            vh.ivCloseNotes.setOnClickListener {
                vh.etNotes.visibility = GONE
                vh.mcvCloseNotes.visibility = GONE
                setOptionalColor(vh.tvAddNote, vh.etNotes.visibility == VISIBLE)
                vh.ivNotes.setImageDrawable(
                    context.getDrawable(R.drawable.notes_cart)
                )
                callUpdateCartNotesAndScheduleDate(vh.etNotes,vh.etScheduleDate,model)
            }
            // The schedule controls appear only when scheduleProduct is true. A null value is
            // treated like false.
            if (model.cartStoreDetail.scheduleProduct != null && model.cartStoreDetail.scheduleProduct) {
                vh.llSchedule.visibility = VISIBLE
                // Defaults to today when the store's minimum schedule date can't be converted
                var minScheduleDate: String = SimpleDateFormat(AppConstants.DATE_DISPLAY_2, Locale.getDefault()).format(Calendar.getInstance().time)
                try {
                     // The store's minScheduleDate arrives in DATE_SEND_FORMAT and is converted to
                     // DATE_DISPLAY_2 for the date picker.
                     minScheduleDate = AppUtils.convertOneDateStringFormatToAnother(model.cartStoreDetail.minScheduleDate,
                               AppConstants.DATE_SEND_FORMAT,AppConstants.DATE_DISPLAY_2,"")
               } catch (e: Exception) {
                }
                vh.tvSchedule.setOnClickListener {
                    if (vh.llScheduleDate.visibility == GONE) {
                        vh.llScheduleDate.visibility = VISIBLE
                        vh.etScheduleDate.requestFocus()
                        // Once the row is open, etScheduleDate stops taking focus. Taps then go to
                        // its click listener, which shows the picker.
                        vh.etScheduleDate.isFocusable = false
                        vh.mcvCloseSchedule.visibility = VISIBLE
                        setOptionalColor(vh.tvSchedule, vh.llScheduleDate.visibility == VISIBLE)
                        vh.ivSchedule.setImageDrawable(
                            context.getDrawable(R.drawable.calendar_active)
                        )
                    }
                }
                // Closing the schedule row hides the date row only. etScheduleDate keeps its text
                // and no update is sent from here.
                vh.ivCloseSchedule.setOnClickListener {
                    vh.llScheduleDate.visibility = GONE
                    vh.mcvCloseSchedule.visibility = GONE
                    setOptionalColor(vh.tvSchedule, vh.llScheduleDate.visibility == VISIBLE)

                    vh.ivSchedule.setImageDrawable(
                        context.getDrawable(R.drawable.calendar_cart)
                    )
                }

                vh.etScheduleDate.setOnClickListener{
                    openDatePickerDialog(vh.etScheduleDate)
                    // The picker is shown only when a FragmentManager was passed in. Dates before
                    // minScheduleDate, converted to milliseconds, are disabled.
                    parentFragment?.also {
                        DatePickerDialogFragment.getInstance()
                            .disablePastDate(AppUtils.convertStringDateTimeInMillis(minScheduleDate,AppConstants.DATE_DISPLAY_2,""))
                            .setOnDateSelected(object : DatePickerDialogFragment.OnDateSelected {
                                override fun onAppDate(
                                    year: Int,
                                    month: Int,
                                    day: Int,
                                    displayDate: String,
                                    dateValue: String
                                ) {
                                    // The picked value arrives in DATE_DISPLAY and is shown in
                                    // DATE_DISPLAY_2. Setting the text fires scheduleWatcher,
                                    // which stores the date in the model and sends an update.
                                    vh.etScheduleDate.error = null
                                    vh.etScheduleDate.text = AppUtils.convertOneDateStringFormatToAnother(dateValue,
                                        AppConstants.DATE_DISPLAY,
                                        AppConstants.DATE_DISPLAY_2, "" )
                                }
                            }).show(it, "datePickerDialogFragment")
                    }
                }
            } else {
                vh.llSchedule.visibility = GONE
            }

            // The watchers are already attached at this point, so restoring the saved notes fires
            // notesWatcher and sends an update with the same value. performClick then opens the
            // notes editor through the listener above.
            if (!TextUtils.isEmpty(model.cartStoreDetail.notes)) {
                vh.etNotes.setText(model.cartStoreDetail.notes)
                vh.tvAddNote.performClick()
            }
            // Restoring a saved date fires scheduleWatcher in the same way. The performClick opens
            // the date row only when scheduleProduct set up the tvSchedule listener above.
            if (!TextUtils.isEmpty(model.cartStoreDetail.scheduleDate)) {
                vh.etScheduleDate.text = AppUtils.convertOneDateStringFormatToAnother(model.cartStoreDetail.scheduleDate,
                    AppConstants.DATE_WEB_FORMAT,
                    AppConstants.DATE_DISPLAY_2, "" )
                vh.tvSchedule.performClick()
            }
        }

        // The charge comes from the first order summary entry. If that list is empty or reading it
        // throws, the charge stays 0.0.
        var delivery = 0.0
        try {
            delivery =  model.orderSummaryDetail[0].deliveryCharges
        } catch (e: Exception) {
        }
        vh.tvDeliveryAmount.text = AppUtils.getNumberTextWithAED(
            delivery, context, -2, -2
        )

        AppUtils.setTextViewGravity(vh.etScheduleDate)
    }

    fun openDatePickerDialog(etScheduleDate: TextView) {
    }

    /**
     * Builds the request from what the views show, not from the model. The notes come from etNotes
     * and the date from tvScheduleDate, so the request carries exactly what the user sees.
     */
    private fun callUpdateCartNotesAndScheduleDate(
        etNotes:EditText,
        tvScheduleDate: TextView,
        model: CartDetail,
    ) {
        val params =   UpdateCartScheduleAndNotes()
        params.itemNotes =  etNotes.text.toString()
        // Text made only of spaces counts as empty and is sent as "". Any other text is converted
        // from DATE_DISPLAY_2 to DATE_SEND_FORMAT.
        params.scheduleDate = if(tvScheduleDate.text.toString().replace(" ", "").isNotEmpty())
            AppUtils.convertOneDateStringFormatToAnother(tvScheduleDate.text.toString(),
            AppConstants.DATE_DISPLAY_2, AppConstants.DATE_SEND_FORMAT, "" )
        else
            ""
        params.storeId = model.cartStoreDetail.storeId
        // A logged-in user is identified by the stored userID. Otherwise the device id from
        // AppConstants.getMyUniqueId is used.
        if (LocalDataStore.isLogin()) {
            params.userId = LocalDataStore.getUserData().userID
        }else{
            params.userId = AppConstants.getMyUniqueId(context)
        }
        Log.e("11122334455",Gson().toJson(params).toString())
        try {
            if (apiController == null) {
                apiController =
                    ApiController(context)
            }
            // The response callback is empty, so nothing on the card changes after the request.
            // Exceptions thrown while calling are printed.
            apiController!!.callUpdateCartScheduleAndNotes(params
            ) {
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The label turns colorDot while its editor is open and black otherwise.
     */
    private fun setOptionalColor(tv: TextView, isInnerViewVisible: Boolean) {
        tv.setTextColor(
            ContextCompat.getColor(
                context,
                if ((isInnerViewVisible)) R.color.colorDot else R.color.black
            )
        )
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Returns the same CartStoreDetail objects the adapter holds, not copies. For example, with
     * three stores where only one has notes, the list has one entry. Edits made through the
     * watchers show up here because they write into these objects.
     */
    fun getExtraDetails(): ArrayList<CartStoreDetail> {
        val shopcarts = ArrayList<CartStoreDetail>()
        for (model in arrayList) {
            if (!TextUtils.isEmpty(model.cartStoreDetail.notes) || !TextUtils.isEmpty(model.cartStoreDetail.scheduleDate)) {
                shopcarts.add(model.cartStoreDetail)
            }
        }
        return shopcarts
    }

    /**
     * Looks up each view once when the holder is created. Binds reuse them across stores.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvShopInfo: TextView = itemView.findViewById(R.id.tvShopInfo)
        val ivShop: AppCompatImageView = itemView.findViewById(R.id.ivShop)
        val ivDelivery: AppCompatImageView = itemView.findViewById(R.id.ivDelivery)
        val tvShopName: TextView = itemView.findViewById(R.id.tvShopName)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)


        val tvAddNote: TextView = itemView.findViewById(R.id.tvAddNote)
        val tvNotes: TextView = itemView.findViewById(R.id.tvNotes)
        val mcvCloseNotes: LinearLayout = itemView.findViewById(R.id.mcvCloseNotes)
        val ivCloseNotes: ImageView = itemView.findViewById(R.id.ivCloseNotes)
        val ivNotes: ImageView = itemView.findViewById(R.id.ivNotes)
        val ivSchedule: ImageView = itemView.findViewById(R.id.ivSchedule)
        val etNotes: EditText = itemView.findViewById(R.id.etNotes)
        val tvSchedule: TextView = itemView.findViewById(R.id.tvSchedule)
        val mcvCloseSchedule: LinearLayout = itemView.findViewById(R.id.mcvCloseSchedule)
        val ivCloseSchedule: ImageView = itemView.findViewById(R.id.ivCloseSchedule)


        val llExtras: LinearLayout = itemView.findViewById(R.id.llExtras)
        val llSchedule: LinearLayout = itemView.findViewById(R.id.llSchedule)
        val llScheduleDate: LinearLayout = itemView.findViewById(R.id.llScheduleDate)
        val llScheduleReview: LinearLayout = itemView.findViewById(R.id.llScheduleReview)
        /**
         * The layout id is tvScheduleDate, but this view is filled only in review mode. The
         * editable date uses etScheduleDate.
         */
        val tvScheduleDateReview: TextView = itemView.findViewById(R.id.tvScheduleDate)
        val etScheduleDate:TextView = itemView.findViewById(R.id.etScheduleDate)

        val tvDeliveryHeading:TextView = itemView.findViewById(R.id.tvDeliveryHeading)
        val tvDeliveryTo:TextView = itemView.findViewById(R.id.tvDeliveryTo)
        val tvDeliveryAmount:TextView = itemView.findViewById(R.id.tvDeliveryAmount)
        val viewError:View = itemView.findViewById(R.id.viewError)
        val tvShopError:TextView = itemView.findViewById(R.id.tvShopError)
        val tvEstimatedDeliveryTime:TextView = itemView.findViewById(R.id.tvEstimatedDeliveryTime)

        /**
         * Both watchers stay null until the first non-review bind. The next bind uses them to
         * detach the old listeners before adding new ones.
         */
        var notesWatcher: TextWatcher? = null
        var scheduleWatcher: TextWatcher? = null
    }
}
