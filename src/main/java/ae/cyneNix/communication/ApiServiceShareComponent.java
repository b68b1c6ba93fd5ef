/*
 * Declares the app's HTTP API as a Retrofit interface: each method stands for one endpoint, with
 * the verb and relative path in its annotation and request data supplied as a @Body object, @Query
 * parameters, @Header values or multipart parts. Retrofit generates the implementation from these
 * annotations. The Retrofit instance that creates it supplies the base URL that every relative
 * path resolves against, and the converters that serialize bodies and parse replies into each
 * Call's generic type. No method sends anything by itself: each returns an unstarted Call that the
 * caller runs once with execute or enqueue, or clones to repeat.
 */
package ae.cyneNix.communication;

import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.CartListing.CartSummaryResponseNew;
import ae.cyneNix.entities.CartListing.cartsummary.CartSummaryPlaceOrderResponseV1;
import ae.cyneNix.entities.ChangePasswordObject;
import ae.cyneNix.entities.DropDownResponseObject;
import ae.cyneNix.entities.EmailBody;
import ae.cyneNix.entities.GuestVerifyOTPResponseObject;
import ae.cyneNix.entities.LoginCallObject;
import ae.cyneNix.entities.LoginResponseObject;
import ae.cyneNix.entities.ProductVariant.ObjVariantInventroyList;
import ae.cyneNix.entities.ProductVariant.ProductVariantListResponse;
import ae.cyneNix.entities.ReportCoversationObject;
import ae.cyneNix.entities.SignUpCallObject;
import ae.cyneNix.entities.SignUpResponseObject;
import ae.cyneNix.entities.SocialCallObject;
import ae.cyneNix.entities.UpdatePhoneObject;
import ae.cyneNix.entities.addproduct.AddProduct;
import ae.cyneNix.entities.addproduct.AddProductDDResponse;
import ae.cyneNix.entities.addproduct.AddProductResponse;
import ae.cyneNix.entities.addproduct.AddProductVariantModel;
import ae.cyneNix.entities.addproduct.ObjDeleteVariant;
import ae.cyneNix.entities.addproduct.ObjProductVariantStatus;
import ae.cyneNix.entities.address.AddAddressModel;
import ae.cyneNix.entities.address.BuyerAddressListResponse;
import ae.cyneNix.entities.address.BuyerAddressListResponseV1;
import ae.cyneNix.entities.address.BuyerAddressResponse;
import ae.cyneNix.entities.address.DeliveryCityResponse;
import ae.cyneNix.entities.address.MakeDefaultAddress;
import ae.cyneNix.entities.buyer.cartsummary.CartSummaryResponse;
import ae.cyneNix.entities.buyer.cartsummary.PlaceOrderResponse;
import ae.cyneNix.entities.buyer.cartsummary.UpdateCartItemNotes;
import ae.cyneNix.entities.buyer.cartsummary.UpdateCartScheduleAndNotes;
import ae.cyneNix.entities.buyer.dashboard.DashboardCategoryResponse;
import ae.cyneNix.entities.buyer.dashboard.GetBuyerDashboardResponse;
import ae.cyneNix.entities.buyer.orders.BuyerOrdersResponse;
import ae.cyneNix.entities.buyer.product.SingleProductResponse;
import ae.cyneNix.entities.buyer.product.WishlistResponse;
import ae.cyneNix.entities.cart.AddToCart;
import ae.cyneNix.entities.cart.AddToCartResponse;
import ae.cyneNix.entities.cart.CartCountResponseObject;
import ae.cyneNix.entities.cart.CartListingResponse;
import ae.cyneNix.entities.cart.CheckOutResponse;
import ae.cyneNix.entities.cart.ObjUpdateDeliverySchedule;
import ae.cyneNix.entities.cart.RemoveCartModel;
import ae.cyneNix.entities.cart.VerifyAddressResponse;
import ae.cyneNix.entities.configuration.AppConfigurationResponse;
import ae.cyneNix.entities.discount.AddDiscount;
import ae.cyneNix.entities.discount.Discount;
import ae.cyneNix.entities.discount.DiscountListResponse;
import ae.cyneNix.entities.discount.DiscountSingleResponse;
import ae.cyneNix.entities.filter.FilterResponse;
import ae.cyneNix.entities.filter.OptionItem;
import ae.cyneNix.entities.filterv1.FilterResponseV1;
import ae.cyneNix.entities.model.home.SymeriaCollectionsResponse;
import ae.cyneNix.entities.model.home.SymeriaGroupResponse;
import ae.cyneNix.entities.model.home.HomeSymeriaSpecialResponse;
import ae.cyneNix.entities.model.home.HomePopularShopsResponse;
import ae.cyneNix.entities.model.home.HomeResponse;
import ae.cyneNix.entities.model.home.HomeSectionsResponse;
import ae.cyneNix.entities.model.home.ProductSectionResponse;
import ae.cyneNix.entities.notification.NotificationResponse;
import ae.cyneNix.entities.openshop.AttachmentResponse;
import ae.cyneNix.entities.openshop.FileUploadResponse;
import ae.cyneNix.entities.openshop.OpenShopRequest;
import ae.cyneNix.entities.openshop.OpenShopResponse;
import ae.cyneNix.entities.openshop.ValidateBankDetail;
import ae.cyneNix.entities.openshop.ValidateBankResponse;
import ae.cyneNix.entities.openshop.VideoUploadResponse;
import ae.cyneNix.entities.ordernew.BuyerOrderDetailResponse;
import ae.cyneNix.entities.ordernew.BuyerTimelineResponse;
import ae.cyneNix.entities.ordernew.OrderDetailBody;
import ae.cyneNix.entities.ordernew.ProductFeedback;
import ae.cyneNix.entities.ordernew.ShopFeedback;
import ae.cyneNix.entities.placeorder.PlaceOrder;
import ae.cyneNix.entities.placeorder.PlaceOrderObject;
import ae.cyneNix.entities.productlist.ApplyRemoveProductList;
import ae.cyneNix.entities.productlist.DiscountedProductResponse;
import ae.cyneNix.entities.productlist.EditProfileObject;
import ae.cyneNix.entities.productlist.GetProductList;
import ae.cyneNix.entities.productlist.GetProductListResponse;
import ae.cyneNix.entities.productlist.GetProductListV1;
import ae.cyneNix.entities.productlist.ProductReviewsResponse;
import ae.cyneNix.entities.productlist.UpdateProductQuantity;
import ae.cyneNix.entities.productlist.UpdateProductStatus;
import ae.cyneNix.entities.promocode.applyPromo.ApplyPromoResponse;
import ae.cyneNix.entities.promocode.applyPromo.ObjApplyPromo;
import ae.cyneNix.entities.promocode.promoListing.PromoCodeResponse;
import ae.cyneNix.entities.relatedproduct.RelatedProductResponse;
import ae.cyneNix.entities.returnitem.SaveReturnItem;
import ae.cyneNix.entities.search.AutoSearchResponse;
import ae.cyneNix.entities.search.TrendingSearchResponse;
import ae.cyneNix.entities.sellerorder.GenerateInvoiceResponse;
import ae.cyneNix.entities.sellerorder.OrderDetailRequest;
import ae.cyneNix.entities.sellerorder.OrderDetailResponse;
import ae.cyneNix.entities.sellerorder.OrderUpdateRequest;
import ae.cyneNix.entities.sellerorder.RejectReasonResponse;
import ae.cyneNix.entities.sellerorder.SellerOrderListResponse;
import ae.cyneNix.entities.sellerorder.SellerOrderRequest;
import ae.cyneNix.entities.sellersales.SellerSalesDropDownResponse;
import ae.cyneNix.entities.sellersales.SellerSalesResponse;
import ae.cyneNix.entities.sellersales.paymentDetails.PaymentDetailResponse;
import ae.cyneNix.entities.sellersummary.SellerSummaryResponse;
import ae.cyneNix.entities.shopstatus.ShopStatusObject;
import ae.cyneNix.entities.shopstatus.ShopStatusResponse;
import ae.cyneNix.entities.shopstatus.StoreLocationRequest;
import ae.cyneNix.entities.shopstatus.UniqueNameResponse;
import ae.cyneNix.entities.shopstatus.VerifyIBANResponse;
import ae.cyneNix.entities.terms_n_conditions.TermAndConditionsResponse;
import ae.cyneNix.entities.vat.PopularShopsResponse;
import ae.cyneNix.entities.vat.VATResponse;
import ae.cyneNix.faq.FAQResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Several methods below share a path but differ in body or result type, and two names are
 * overloaded. Retrofit treats each Java method separately, so the argument types chosen at the
 * call site decide which request is built and how its reply is parsed.
 */
public interface ApiServiceShareComponent {

    /**
     * Posts the voucher request and parses the reply into its own ApplyPromoResponse, unlike the
     * many status-only calls below that share BaseResponseObject.
     */
    @POST("Promo/Voucher/ApplyVoucher")
    Call<ApplyPromoResponse> callApplyPromo(@Body ObjApplyPromo objApplyPromo);

    @POST("merchant/API-Login")
    Call<LoginResponseObject> callLogin(@Body LoginCallObject loginCallObject);

    /**
     * Posts the store-location request and reads the reply into LoginResponseObject, the same
     * result type the login call uses.
     */
    @POST("user/Hidemylocation")
    Call<LoginResponseObject> callSetStoreLocation(@Body StoreLocationRequest storeLocationRequest);

    /**
     * Takes the same UpdatePhoneObject body as verifyOTPCodeOnUpdatePhone but posts to the guest
     * path and parses a guest-specific result.
     */
    @POST("guest/VerifyGuestOTP")
    Call<GuestVerifyOTPResponseObject> verifyGuestOTP(@Body UpdatePhoneObject objUpdatePhone);

    @Multipart
    @POST("merchant/SaveAKAttachmentTemp/")
    Call<FileUploadResponse> uploadAttachment(@Part MultipartBody.Part file);

    /**
     * This method and the next post the same ValidateBankDetail body to the same ValidateIBAN
     * path. They differ only in the class the reply is parsed into, so a caller picks the one
     * whose fields it reads.
     */
    @POST("merchant/MerchantBankDetails/ValidateIBAN")
    Call<ValidateBankResponse> callValidateBank(@Body ValidateBankDetail objValidateBankDetail);

    @POST("merchant/MerchantBankDetails/ValidateIBAN")
    Call<VerifyIBANResponse> callValidateBankWithOnlyIBAN(@Body ValidateBankDetail objValidateBankDetail);

    /**
     * The verb annotation has no path, so the url argument is the target: a relative value
     * resolves against the base URL and an absolute one is used as is. The RequestBody is sent as
     * given, so the caller sets its media type. The reply is read as a String, which needs a
     * converter able to produce String.
     */
    @PUT
    Call<String> putServiceResponse(@Url String url ,  @Body RequestBody body);

    @POST
    Call<String> postServiceResponse(@Url String url ,  @Body RequestBody body);

    @GET
    Call<String> getServiceResponse(@Url String url);

    @POST("merchant/store/API-add")
    Call<OpenShopResponse> callOpenShop(@Body OpenShopRequest openShopRequest);

    @Multipart
    @POST("merchant/SaveChatAttachmentVideos/")
    Call<VideoUploadResponse> callUploadVideo(@Part MultipartBody.Part file);

    @Multipart
    @POST("merchant/SaveChatAttachment/")
    Call<AttachmentResponse> callUploadAttachment(@Part MultipartBody.Part file);

    /**
     * Query values are URL-encoded and appended as MobileNo, EmailID and Name. A null argument
     * drops that parameter from the URL rather than sending it empty. The first argument, named
     * dialCode, fills MobileNo.
     */
    @GET("merchant/VerificationOTPCode")
    Call<SignUpResponseObject> getOTPCode(@Query("MobileNo") String dialCode , @Query("EmailID") String emailId, @Query("Name") String name);

    /**
     * Same three query keys and result type as getOTPCode, sent to the V1 path.
     */
    @GET("merchant/VerificationOTPCodeV1")
    Call<SignUpResponseObject> getOTPCodeV1(@Query("MobileNo") String dialCode , @Query("EmailID") String emailId, @Query("Name") String name);

    /**
     * Sends the address and the entered code as EmailID and OTPUser in a GET query string.
     */
    @GET("merchant/VerifyUser")
    Call<SignUpResponseObject> verifyOTPCode(@Query("EmailID") String emailId, @Query("OTPUser") String otp);

    /**
     * A GET that takes only UserId and returns the login result type.
     */
    @GET("user/API-AddMerchant")
    Call<LoginResponseObject> callUserMigration(@Query("UserId") String userId);

    @GET("merchant/store/GetVat")
    Call<VATResponse> callGetVAT();

    @GET("merchant/GetStoreDetailbyStoreID")
    Call<OpenShopResponse> callGetStoreDetail(@Query("StoreId") String storeId);

    @GET("merchant/store/VerifyShopURL")
    Call<UniqueNameResponse> callVerifyUniqueName(@Query("UniqueName") String url);

    /**
     * This call and the next five post the same GetProductList request to different paths and all
     * parse into GetProductListResponse. Which filter or paging fields the server reads therefore
     * depends on the path chosen, not on the request type.
     */
    @POST("merchant/product/productlist")
    Call<GetProductListResponse> callGetProductList(@Body GetProductList objGetProductList);

    @POST("merchant/product/productlistV2")
    Call<GetProductListResponse> callGetProductListWithPagination(@Body GetProductList objGetProductList);

    @POST("merchant/product/BuyerProductList")
    Call<GetProductListResponse> callGetProductListWithPaging(@Body GetProductList objGetProductList);

    @POST("merchant/product/BuyerProductListByStoreId")
    Call<GetProductListResponse> callGetProductListByStoreId(@Body GetProductList objGetProductList);

    @POST("merchant/product/filterproductlist")
    Call<GetProductListResponse> callGetSearchProducts(@Body GetProductList objGetProductList);

    @POST("merchant/product/filterproductlistNew")
    Call<GetProductListResponse> callGetSearchProductsWithPagination(@Body GetProductList objGetProductList);


    /**
     * Sends the typed text as the KeyWord query parameter; a null keyword omits the parameter
     * entirely.
     */
    @GET("Customer/Filter/SearchKeyWord")
    Call<AutoSearchResponse> callAutoSearch(@Query("KeyWord") String keyWord);


    @POST("merchant/discount/productlist")
    Call<GetProductListResponse> callGetDiscountProductList(@Body GetProductList objGetProductList);

    /**
     * Uses the same GetProductList body as the product-list calls but parses into
     * DiscountedProductResponse.
     */
    @POST("merchant/discount/API-listById")
    Call<DiscountedProductResponse> callGetProductListByDiscountId(@Body GetProductList objGetProductList);

    @POST("merchant/product/productlistAll")
    Call<GetProductListResponse> callGetProductListAll(@Body GetProductList objGetProductList);

    /**
     * The order id is sent under the key OrdId and the store id under StoreId.
     */
    @GET("merchant/PaymentViewDetail/")
    Call<PaymentDetailResponse> callPaymentDetail(@Query("OrdId") String orderId , @Query("StoreId") String storeId);

    /**
     * Reads store status by StoreId. The update call below posts a ShopStatusObject and returns
     * the same ShopStatusResponse type.
     */
    @GET("merchant/store/GetStoreStatus")
    Call<ShopStatusResponse> callGetStoreStatus(@Query("StoreId") String storeId);

    @POST("merchant/store/UpdateStoreStatus")
    Call<ShopStatusResponse> callUpdateStoreStatus(@Body ShopStatusObject shopStatusObject);

    @GET("Order/GetReturnReasons/")
    Call<DropDownResponseObject> callGetReturnReasons();

    /**
     * Registration posts a SignUpCallObject. The V1 path below takes the same body, and
     * callEditProfile reuses that V1 path with a different body type.
     */
    @POST("user/API-registration")
    Call<SignUpResponseObject> callSignUp(@Body SignUpCallObject signUpCallObject);

    @POST("user/API-registrationV1")
    Call<SignUpResponseObject> callSignUpV1(@Body SignUpCallObject signUpCallObject);


    /**
     * Overloaded with the GET callSocialAuth further down: passing a SocialCallObject selects this
     * POST, while passing a String selects the GET that sends SocialId as a query.
     */
    @POST("user/ValidateSocialAuth")
    Call<LoginResponseObject> callSocialAuth(@Body SocialCallObject socialCallObject);

    /**
     * Posts a SellerOrderRequest for the seller order list; callGetSellerSales posts the same
     * request type to the payment detail path.
     */
    @POST("merchant/orders/OrderList")
    Call<SellerOrderListResponse> callGetSellerOrders(@Body SellerOrderRequest objSellerOrderRequest);

    /**
     * The section id is a boxed Integer, so passing null leaves ProductSection out of the URL.
     */
    @GET("home/topProductSection")
    Call<ProductSectionResponse> callGetHomeProducts(@Query("ProductSection") Integer productSectionId);

    @GET("Buyer/GetTrendingSearch")
    Call<TrendingSearchResponse> callGetTrendingSearch();


    @GET("Order/GetReasonOrder/")
    Call<RejectReasonResponse> callGetReasonOrder();


    /**
     * This call and the next two all send ProductId as a query and parse into
     * RelatedProductResponse; only the path differs.
     */
    @GET("Buyer/ProductsYouMayLike")
    Call<RelatedProductResponse> callGetYouMayLikeProducts(@Query("ProductId") String pId);


    @GET("Buyer/RelatedProducts")
    Call<RelatedProductResponse> callGetRelatedProducts(@Query("ProductId") String pId);

    @GET("Buyer/MoreFromShop")
    Call<RelatedProductResponse> callGetMoreFromShop(@Query("ProductId") String pId);


    @POST("merchant/orders/OrderUpdateReason")
    Call<BaseResponseObject> callUpdateOrderStatus(@Body OrderUpdateRequest objOrderUpdate);


    /**
     * Overloaded: this no-argument GET returns HomePopularShopsResponse, while the variant below
     * posts a GetProductList body to a different path and returns PopularShopsResponse.
     */
    @GET("home/popularshops")
    Call<HomePopularShopsResponse> callGetPopularShops();


    @POST("buyer/PopularShops")
    Call<PopularShopsResponse> callGetPopularShops(@Body GetProductList objGetProductList);

    @GET("Common/GetFAQ")
    Call<FAQResponse> callGetFAQ(@Query("Id") String id);

    @POST("User/SendSupportEmail")
    Call<BaseResponseObject> callSendEmail(@Body EmailBody objEmailBody);

    /**
     * Posts to the same OrdersTrackDetail path as callBuyerOrderTimeline, but with an
     * OrderDetailRequest body and an OrderDetailResponse result.
     */
    @POST("merchant/orders/OrdersTrackDetail")
    Call<OrderDetailResponse> callGetOrderDetail(@Body OrderDetailRequest objOrderDetailRequest);

    /**
     * Buyer lookup by ProductId; the next call uses the merchant path with the same key and result
     * type.
     */
    @GET("Buyer/listByProId")
    Call<RelatedProductResponse> callGetProductByIdV1(@Query("ProductId") String productId);

    @GET("merchant/listByProId")
    Call<RelatedProductResponse> callGetProductByIdForSellerV1(@Query("ProductId") String productId);

    /**
     * This path expects the key ProId, not ProductId, and parses into the list response type.
     */
    @GET("Buyer/dashboard/listByProId")
    Call<GetProductListResponse> callGetProductById(@Query("ProId") String productId);

    @GET("Buyer/product/ProductlistbyProductId")
    Call<SingleProductResponse> callProductByProductId(@Query("ProductId") String productId);

    /**
     * Fetches dropdown data with no parameters into DropDownResponseObject, the same type the
     * return-reason and order-status dropdown calls use.
     */
    @GET("Store/GetAllStoreDropdowns/")
    Call<DropDownResponseObject> getStoreDropDownsData();

    @GET("Buyer/GetShopCategory/")
    Call<DashboardCategoryResponse> callGetBuyerCategories();

    /**
     * Product form dropdowns come back as AddProductDDResponse for use with callAddProduct below.
     */
    @GET("merchant/GetProductDetailDropdowns")
    Call<AddProductDDResponse> getAddProductDropdownData();

    @POST("merchant/product/addProduct")
    Call<AddProductResponse> callAddProduct(@Body AddProduct objAddProduct);

    @GET("Store/GetAllOrderDropdowns/")
    Call<DropDownResponseObject> callGetOrderStatusDropdown();

    @POST("user/ChangePassword")
    Call<BaseResponseObject> callChangePassword(@Body ChangePasswordObject objChangePasswordObject);

    /**
     * Status and quantity updates each post their own small body and return only
     * BaseResponseObject.
     */
    @POST("merchant/product/Productstatus")
    Call<BaseResponseObject> callUpdateProductStatus(@Body UpdateProductStatus updateProductStatus);

    @POST("merchant/product/ProductQuantity")
    Call<BaseResponseObject> callUpdateProductQuantity(@Body UpdateProductQuantity updateProductQuantity);

    /**
     * The user type id is sent under the key UserTypId.
     */
    @GET("Notification/NotificationList")
    Call<NotificationResponse> callGetNotifications(@Query("UserTypId") String typId);

    @POST("buyer/Address/API-DefaultAddress")
    Call<BaseResponseObject> callMakeAddress(@Body MakeDefaultAddress makeDefaultAddress);

    /**
     * Deletion is done with a GET, passing the address id as cusAddId.
     */
    @GET("buyer/Address/API-Delete")
    Call<BaseResponseObject> callDeleteBuyerAddress(@Query("cusAddId") String addId);

    @POST("merchant/store/DeleteLicense")
    Call<BaseResponseObject> callDeleteLicenseFile(@Query("StoreId") String storeId);

    @GET("Order/GetTermsConditions")
    Call<TermAndConditionsResponse> callGetTermsAndConditions(@Query("Id") String id);


    /**
     * The sales statement parses into GenerateInvoiceResponse, the same type the buyer and
     * merchant invoice calls return.
     */
    @GET("merchant/sales/ViewStatment")
    Call<GenerateInvoiceResponse> callGetSalesStatementPDF(@Query("StoId") String storeId);

    @GET
    Call<ResponseBody> downloadPDFFromURL(@Url String url);


    @POST("merchant/discount/API-add")
    Call<BaseResponseObject> callAddDiscount(@Body Discount objDiscount);


    /**
     * The discount list is requested by posting an AddDiscount object, while creating one posts a
     * Discount.
     */
    @POST("merchant/discount/API-list/")
    Call<DiscountListResponse> callGetDiscountList(@Body AddDiscount objAddDiscount);


    /**
     * Fetches one discount by StoreDiscountId; deletion below uses the same key over GET.
     */
    @GET("merchant/discount/API-GetDiscountById")
    Call<DiscountSingleResponse> callGetMinDiscount(@Query("StoreDiscountId") String discountId);


    @GET("merchant/discount/API-DeleteDiscount")
    Call<BaseResponseObject> callDeleteDiscount(@Query("StoreDiscountId") String discountId);


    /**
     * Adding products to a discount and removing them share one endpoint, driven by the
     * ApplyRemoveProductList body.
     */
    @POST("merchant/discount/AddRemoveProduct")
    Call<BaseResponseObject> callApplyDiscount(@Body ApplyRemoveProductList objAddProductList);

    @GET("merchant/Dashboard/Summary")
    Call<SellerSummaryResponse> callGetSellerSummary(@Query("StoreId") String storeId);

    /**
     * Variant status changes post an ObjProductVariantStatus. The variant list is read by
     * ProductId below.
     */
    @POST("merchant/product/UpdateVariantStatus")
    Call<BaseResponseObject> callUpdateProductVariantStatus(@Body ObjProductVariantStatus objProductVariantStatus);


    @GET("merchant/product/GetProductVariant")
    Call<ProductVariantListResponse> callGetProductVariantList(@Query("ProductId") String productId);


    /**
     * This call and the next four home-screen calls take no parameters and differ only in path and
     * result type.
     */
    @GET("home/SymeriaCollections")
    Call<SymeriaCollectionsResponse> callGetSymeriaCollections();

    @GET("home/SymeriaSpecial")
    Call<HomeSymeriaSpecialResponse> callGetSymeriaSpecial();

    @GET("home/SpecialGroup")
    Call<SymeriaGroupResponse> callGetSymeriaSpecialGroup();

    @GET("home/SymeriaSections")
    Call<HomeSectionsResponse> callGetHomeSections();

    @GET("home/ProductsforCommunity")
    Call<ProductSectionResponse> callGetProductsCommunity();


    /**
     * Creating and updating a variant share one path, as do inventory changes in the next call;
     * the body decides which happens.
     */
    @POST("merchant/product/AddUpdateVariant")
    Call<BaseResponseObject> callAddNewProductVariant(@Body AddProductVariantModel objAddProductVariant);


    @POST("merchant/product/AddUpdateVariantInventory")
    Call<BaseResponseObject> callAddVariantInventory(@Body ObjVariantInventroyList objVariantInventroyList);


    /**
     * Variant deletion posts an ObjDeleteVariant body rather than passing an id in the query.
     */
    @POST("merchant/product/DeleteProVariant")
    Call<BaseResponseObject> callDeleteProductVariant(@Body ObjDeleteVariant objDeleteVariant);

    @POST("buyer/Address/API-Add")
    Call<BaseResponseObject> callAddAddress(@Body AddAddressModel objAddAddressModel);


    @GET("Merchant/PaymentDropdown/")
    Call<SellerSalesDropDownResponse> getSellerSalesDropDown();


    /**
     * Reuses the SellerOrderRequest body from callGetSellerOrders and parses the reply into
     * SellerSalesResponse.
     */
    @POST("merchant/PaymentDetail")
    Call<SellerSalesResponse> callGetSellerSales(@Body SellerOrderRequest objSellerOrderRequest);


    @GET("buyer/Address/CustomerAddress")
    Call<BuyerAddressResponse> callGetDefaultAddress(@Query("UserId") String userId);

    /**
     * The user id is sent as a UserID request header, not in the body; a null value leaves the
     * header out.
     */
    @POST("Seller/API-reg")
    Call<SignUpResponseObject> callGetUserDetailSellerSignUp(@Header("UserID")String userId, @Body SignUpCallObject signUpCallObject);


    /**
     * Posts to the same registrationV1 path as callSignUpV1, but with an EditProfileObject body.
     */
    @POST("user/API-registrationV1")
    Call<SignUpResponseObject> callEditProfile(@Body EditProfileObject objEditProfile);

    @GET("Buyer/dashboard/list")
    Call<GetBuyerDashboardResponse> callGetBuyerDashBoardData();


    @GET("Buyer/CartFav/list")
    Call<WishlistResponse> callGetFavouriteItem(@Query("UserId") String userId);

    @GET("Promo/Voucher/GetVoucherDetail")
    Call<PromoCodeResponse> callGetPromoCodes(@Query("UserId") String userId);

    /**
     * Two order-placing paths take different body classes, PlaceOrder and PlaceOrderObject, and
     * return the same PlaceOrderResponse.
     */
    @POST("Buyer/orders/PlaceOrder")
    Call<PlaceOrderResponse> callPlaceOrder(@Body PlaceOrder objPlaceOrder);

    @POST("Buyer/orders/PlaceOrderV1")
    Call<PlaceOrderResponse> callPlaceOrderV1(@Body PlaceOrderObject objPlaceOrder);

    /**
     * Payment status reuses the PlaceOrder body and the PlaceOrderResponse result.
     */
    @POST("Buyer/orders/PaymentStatus")
    Call<PlaceOrderResponse> callPaymentStatus(@Body PlaceOrder objPlaceOrder);

    @GET("Buyer/orders/GetProductRatingReviews")
    Call<ProductReviewsResponse> callGetProductRatingReviews(@Query("ProductId") String productId);

    /**
     * Sends Number and UserId and parses the check into UniqueNameResponse, the type the shop URL
     * check also uses.
     */
    @GET("buyer/VerifyPhone")
    Call<UniqueNameResponse> callVerifyPhoneAddedBefore(@Query("Number") String number , @Query("UserId") String userId);


    /**
     * Cancellation is a GET keyed by OrderId and returns only a status object.
     */
    @GET("Buyer/orders/cancelorder")
    Call<BaseResponseObject> callCancelOrder(@Query("OrderId") String orderId);


    /**
     * The cart listing is read from the CustomerAddressVerify path; the V1 path below parses into
     * CartSummaryResponseNew instead.
     */
    @GET("buyer/cart/CustomerAddressVerify")
    Call<CartListingResponse> callGetCartListing(@Query("UserId") String userId);

    @GET("buyer/cart/CustomerAddressVerifyV1")
    Call<CartSummaryResponseNew> callGetCartListingNew(@Query("UserId") String userId);

    /**
     * Adding to the cart, the V1 variant and adding to favourites all post an AddToCart body and
     * parse AddToCartResponse.
     */
    @POST("buyer/cart/API-addCart")
    Call<AddToCartResponse> callAddToCart(@Body AddToCart addToCart);

    @POST("buyer/cart/API-addCartV1")
    Call<AddToCartResponse> callAddToCartV1(@Body AddToCart addToCart);

    @POST("buyer/cartfav/API-add")
    Call<AddToCartResponse> callAddToFavourite(@Body AddToCart addToCart);

    @POST("buyer/cart/API-UpdateScheduleDate")
    Call<BaseResponseObject> callUpdateScheduleDate(@Body ObjUpdateDeliverySchedule objUpdateDeliverySchedule);

    /**
     * Removal posts a RemoveCartModel body rather than an id in the query.
     */
    @POST("buyer/cart/API-Delete")
    Call<BaseResponseObject> callDeleteCartItems(@Body RemoveCartModel removeCartModel);

    /**
     * Shares the VerifyAddress path with callVerifyAddress, but sends only UserId and parses into
     * CheckOutResponse; the other call adds StoreId and parses VerifyAddressResponse.
     */
    @GET("buyer/cart/VerifyAddress")
    Call<CheckOutResponse> callCartCheckOut(@Query("UserId") String userId);

    /**
     * The order summary path parses into CartSummaryResponse; the cart Summary call below parses
     * into CartSummaryPlaceOrderResponseV1.
     */
    @GET("Buyer/orders/GetOrderSummary")
    Call<CartSummaryResponse> callGetCartSummary(@Query("UserId") String userId);

    @GET("buyer/cart/Summary")
    Call<CartSummaryPlaceOrderResponseV1> callGetCartSummaryV1(@Query("UserId") String userId);


    @GET("buyer/cart/TotalItems")
    Call<CartCountResponseObject> callGetCartCount(@Query("UserId") String userId);

    @GET("buyer/Address/API-List")
    Call<BuyerAddressListResponse> callBuyerAddressList(@Query("UserId") String userId);

    @GET("buyer/Address/API-ListV1")
    Call<BuyerAddressListResponseV1> callBuyerAddressListV1(@Query("UserId") String userId);

    @GET("buyer/cart/VerifyAddress")
    Call<VerifyAddressResponse> callVerifyAddress(@Query("UserId") String userId , @Query("StoreId") String storId);

    /**
     * The V1 check sends the chosen address id as CusAddID in place of StoreId.
     */
    @GET("buyer/cart/VerifyAddressV1")
    Call<VerifyAddressResponse> callVerifyAddressV1(@Query("UserId") String userId , @Query("CusAddID") String cusAddId);


    /**
     * The argument named userId is sent under the key Id.
     */
    @GET("buyer/cart/CartDeliveryCity")
    Call<DeliveryCityResponse> callGetUserDeliveryCity(@Query("Id") String userId);


    /**
     * Filter data comes in two shapes, FilterResponse here and FilterResponseV1 from the V1 path.
     */
    @GET("Product/GetFiltersData")
    Call<FilterResponse> callGetFiltersData();

    @GET("Product/GetFiltersDataV1")
    Call<FilterResponseV1> callGetFiltersDataV1();


    @POST("merchant/product/AdvanceFilter")
    Call<GetProductListResponse> callGetAdvancedFilterList(@Body GetProductList objAdvancedFilterList);

    /**
     * Latitude and Longitude go as request headers next to the V1 filter body; passing null for
     * either omits that header.
     */
    @POST("merchant/product/AdvanceFilterV2")
    Call<GetProductListResponse> callGetAdvancedFilterListV1(@Body GetProductListV1 objAdvancedFilterList , @Header("Latitude") String lat , @Header("Longitude") String lng);

    /**
     * Order details post an OrderDetailBody; the timeline call below posts the same body to
     * OrdersTrackDetail.
     */
    @POST("buyer/orders/OrdersMultiShop")
    Call<BuyerOrderDetailResponse> callBuyerOrderDetails(@Body OrderDetailBody objOrderDetailRequest);

    @POST("merchant/orders/OrdersTrackDetail")
    Call<BuyerTimelineResponse> callBuyerOrderTimeline(@Body OrderDetailBody objOrderDetailRequest);

    /**
     * Product and shop ratings post separate feedback bodies to separate paths and both return
     * only a status object.
     */
    @POST("buyer/RatingProduct/API-Add")
    Call<BaseResponseObject> callProductRating(@Body ProductFeedback objProductFeedback);


    @POST("buyer/Rating/API-Add")
    Call<BaseResponseObject> callShopRating(@Body ShopFeedback objShopFeedback);

    /**
     * StatusID is a primitive int, so it is always sent and cannot be omitted the way a null
     * String query can.
     */
    @GET("buyer/Order/list")
    Call<BuyerOrdersResponse> callGetBuyerOrders(@Query("UserId") String userId ,@Query("StatusID") int statusId);


    @POST("buyer/orders/SaveReturnOrder")
    Call<BaseResponseObject> callSaveReturnItem(@Body SaveReturnItem objSaveReturnItem);

    /**
     * Posts the same UpdatePhoneObject body as verifyGuestOTP, with a sign-up result type.
     */
    @POST("merchant/VeirfyProfileOTPV1")
    Call<SignUpResponseObject> verifyOTPCodeOnUpdatePhone(@Body UpdatePhoneObject objUpdatePhone);

    /**
     * A GET with EmailID as the only query parameter, returning only status.
     */
    @GET("merchant/API-ForgotPassword")
    Call<BaseResponseObject> resetPassword(@Query("EmailID") String email);

    /**
     * Overload of callSocialAuth that sends SocialId as a query and returns the same login result
     * type as the POST version.
     */
    @GET("user/SocialAuth")
    Call<LoginResponseObject> callSocialAuth(@Query("SocialId") String socialId);

    @GET("Symeria/GetAppConfiguration")
    Call<AppConfigurationResponse> callGetAppConfiguration();


    /**
     * Note the lowercase email key, unlike the EmailID key used by the other OTP calls.
     */
    @GET("guest/RequestOTP")
    Call<SignUpResponseObject> requestGuestOTP(@Query("MobileNo") String mobileNumber, @Query("email") String email);

    @GET("symeria/homev1")
    Call<HomeResponse> callHomeData();

    /**
     * The buyer invoice sends OrdId and UserId; the merchant variant below also sends StoId.
     */
    @GET("Buyer/order/GenerateInvoiceSendEmail")
    Call<GenerateInvoiceResponse> callGenerateInvoiceBuyer(@Query("OrdId") String OrdId , @Query("UserId") String userId);


    @GET("merchant/order/GenerateInvoiceSendEmail")
    Call<GenerateInvoiceResponse> callGenerateInvoiceSendEmail(
            @Query("OrdId") String OrdId,
            @Query("StoId") String StoId,
            @Query("UserId") String UserId
    );

    /**
     * Schedule and notes for the cart go to cart/UpdateCart, while item notes alone use
     * buyer/cart/UpdateNotes below.
     */
    @POST("cart/UpdateCart")
    Call<BaseResponseObject> updateCartScheduleAndNotes(@Body UpdateCartScheduleAndNotes updateCartScheduleAndNotesObject);

    @POST("buyer/cart/UpdateNotes")
    Call<BaseResponseObject> updateCartItemNotes(@Body UpdateCartItemNotes updateCartItemNotes);

    /**
     * Posts an OptionItem, the type from the filter package, as the body that records a banner
     * click.
     */
    @POST("symeria/BannerCount")
    Call<BaseResponseObject> updateBannerClick(@Body OptionItem optionItem);

    /**
     * Posts a ReportCoversationObject and returns only status.
     */
    @POST("user/ReportChat")
    Call<BaseResponseObject> reportConversation(@Body ReportCoversationObject reportCoversationObject);

}
