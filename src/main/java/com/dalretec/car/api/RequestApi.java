/*
 * Static client for the app's backend: each method turns its arguments into a request bean, fills
 * in the bean's numeric `num` code, and passes it to a new RequestHelper along with a target URL,
 * a typed ResultCallback and the response class to build. Nearly every call goes either to
 * UrlConstants.queryUrl or UrlConstants.writeUrl, so `num` is the per-operation value that sets
 * apart calls to the same URL. Some methods also read shared static state at call time: the device
 * coordinates and city codes in RabbitCarAppaction, the push id in AppConstants, and the user
 * phone from AppUtils. The two WeChat methods are the exception: they need no bean and build a
 * complete URL themselves. Results never come back from these methods; they always arrive through
 * the callback.
 */
package com.dalretec.car.api;

import android.content.Context;
import android.text.TextUtils;

import com.dalretec.car.bean.WXAuthResBean;
import com.dalretec.car.bean.WXUserInfoResBean;
import com.dalretec.car.bean.base.BasePageReqBean;
import com.dalretec.car.bean.base.BaseReqBean;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.req.AddCarReqBean;
import com.dalretec.car.bean.req.AddCartReqBean;
import com.dalretec.car.bean.req.AddressReqBean;
import com.dalretec.car.bean.req.ArticleDescReqBean;
import com.dalretec.car.bean.req.BBsCommentReqBean;
import com.dalretec.car.bean.req.BindPhoneReqBean;
import com.dalretec.car.bean.req.CancleOrderReqBean;
import com.dalretec.car.bean.req.CarBBsResBean;
import com.dalretec.car.bean.req.CarCommentReqBean;
import com.dalretec.car.bean.req.CarDeleteReqBean;
import com.dalretec.car.bean.req.CarDescReqBean;
import com.dalretec.car.bean.req.CartDeleteReqBean;
import com.dalretec.car.bean.req.CollectReqBean;
import com.dalretec.car.bean.req.DeleteAddressReqBean;
import com.dalretec.car.bean.req.EditAddressReqBean;
import com.dalretec.car.bean.req.FeedBackReqBean;
import com.dalretec.car.bean.req.GeneralizeRecordReqBean;
import com.dalretec.car.bean.req.GiftReqBean;
import com.dalretec.car.bean.req.GoodDescReqBean;
import com.dalretec.car.bean.req.GoodsReqBean;
import com.dalretec.car.bean.req.HeadLineDescReqBean;
import com.dalretec.car.bean.req.HomeReqBean;
import com.dalretec.car.bean.req.IDCardReqBean;
import com.dalretec.car.bean.req.LoginReqBean;
import com.dalretec.car.bean.req.MessagDescReqBean;
import com.dalretec.car.bean.req.MetalDescReqBean;
import com.dalretec.car.bean.req.MetalPayReqBean;
import com.dalretec.car.bean.req.MetalReqBean;
import com.dalretec.car.bean.req.MsgCodeReqBean;
import com.dalretec.car.bean.req.MyCollectReqBean;
import com.dalretec.car.bean.req.OrderCartReqBean;
import com.dalretec.car.bean.req.OrderGoodReqBean;
import com.dalretec.car.bean.req.OrderPayReqBean;
import com.dalretec.car.bean.req.OrderReqBean;
import com.dalretec.car.bean.req.RechargeReqBean;
import com.dalretec.car.bean.req.RepairReqBean;
import com.dalretec.car.bean.req.SearchStoreReqBean;
import com.dalretec.car.bean.req.ServiceOrderReqBean;
import com.dalretec.car.bean.req.ShareReqBean;
import com.dalretec.car.bean.req.StoreDescReqBean;
import com.dalretec.car.bean.req.SureReceiveReqBean;
import com.dalretec.car.bean.req.UserInfoReqBean;
import com.dalretec.car.bean.req.UserReqBean;
import com.dalretec.car.bean.req.WithDrawReqBean;
import com.dalretec.car.bean.req.WxLoginReqBean;
import com.dalretec.car.bean.res.AboutUsResBean;
import com.dalretec.car.bean.res.AddressResBean;
import com.dalretec.car.bean.res.ArticleDescResBean;
import com.dalretec.car.bean.res.BillResBean;
import com.dalretec.car.bean.res.CarBrandResBean;
import com.dalretec.car.bean.res.CarDescResBean;
import com.dalretec.car.bean.res.CarsResBean;
import com.dalretec.car.bean.res.CartResBean;
import com.dalretec.car.bean.res.CollectionResBean;
import com.dalretec.car.bean.res.EarningsResBean;
import com.dalretec.car.bean.res.FeedBackResBean;
import com.dalretec.car.bean.res.GeneralizeResBean;
import com.dalretec.car.bean.res.GoodDescResBean;
import com.dalretec.car.bean.res.GoodsResBean;
import com.dalretec.car.bean.res.HeadLineResBean;
import com.dalretec.car.bean.res.HomeResBean;
import com.dalretec.car.bean.res.HotCityResBean;
import com.dalretec.car.bean.res.LoginResBean;
import com.dalretec.car.bean.res.MessageDescResBean;
import com.dalretec.car.bean.res.MessageResBean;
import com.dalretec.car.bean.res.MetaDescResBean;
import com.dalretec.car.bean.res.MetaResBean;
import com.dalretec.car.bean.res.MsgCodeResBean;
import com.dalretec.car.bean.res.OrderPraiseReqBean;
import com.dalretec.car.bean.res.OrdersResBean;
import com.dalretec.car.bean.res.PaySignResBean;
import com.dalretec.car.bean.res.PraiseResBean;
import com.dalretec.car.bean.res.RepairResBean;
import com.dalretec.car.bean.res.SearchStoreResBean;
import com.dalretec.car.bean.res.ServiceResBean;
import com.dalretec.car.bean.res.ShareResBean;
import com.dalretec.car.bean.res.StoreDescResBean;
import com.dalretec.car.bean.res.UpkeepRecordResBean;
import com.dalretec.car.bean.res.UpkeepResBean;
import com.dalretec.car.bean.res.UserInfoResBean;
import com.dalretec.car.bean.res.WxLoginResBean;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.contants.RabbitCarAppaction;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;

/**
 * Keeps no fields, so methods do not depend on each other through this class. In every method
 * shown, a CODE_1xxxx value is paired with writeUrl and a CODE_2xxxx value with queryUrl. The
 * generic type of each callback always matches the class token passed to sendRequest.
 */
public class RequestApi {

    /**
     * Sends groupId in the bean's bType field and passes page through unchanged, so the caller
     * decides how pages are numbered.
     */
    public static void loadCarComments(Context context, int page, String groupId, ResultCallback<CarBBsResBean> callback) {
        CarCommentReqBean bean = new CarCommentReqBean();
        bean.num = ErrorCodes.CODE_20001;
        bean.page = page;
        bean.bType = groupId;

        // Each request gets its own RequestHelper; this class never reuses one between calls.
        RequestHelper helper = new RequestHelper();
        // The final argument is the empty string here and in almost every call; only loadUserInfo,
        // login and loginByPhone pass a non-empty key.
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, CarBBsResBean.class, "");
    }

    /**
     * The article id goes in cbId, the same field postComment fills with its bbId; praiseArticle
     * builds this same bean type but leaves page unset.
     */
    public static void loadArticleDesc(Context context, int page, String id, ResultCallback<ArticleDescResBean> callback) {
        ArticleDescReqBean bean = new ArticleDescReqBean();
        bean.num = ErrorCodes.CODE_20002;
        bean.page = page;
        bean.cbId = id;

        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, ArticleDescResBean.class, "");
    }

    /**
     * Posts the comment text and the target id to writeUrl. The reply is parsed only as a
     * BaseResBean, so no typed payload comes back.
     */
    public static void postComment(Context context, String content, String bbId, ResultCallback<BaseResBean> callback) {
        BBsCommentReqBean bean = new BBsCommentReqBean();
        bean.num = ErrorCodes.CODE_10001;
        bean.cbId = bbId;
        bean.content = content;

        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, BaseResBean.class, "");
    }


    /**
     * Reuses ArticleDescReqBean with only num and cbId set, so page keeps whatever default the
     * bean has. The reply is a PraiseResBean rather than a BaseResBean.
     */
    public static void praiseArticle(Context context, String articleId, ResultCallback<PraiseResBean> callback) {
        ArticleDescReqBean bean = new ArticleDescReqBean();
        bean.num = ErrorCodes.CODE_10002;
        bean.cbId = articleId;

        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, PraiseResBean.class, "");
    }

    /**
     * Sends the store search filters together with the device location. Every string argument is
     * copied into the bean as given, with no trimming or null check here.
     */
    public static void searchStores(Context context,
                                    String goodsId,
                                    String storeName,
                                    String serviceId,
                                    String area,
                                    String city,
                                    int pageNum,
                                    ResultCallback<SearchStoreResBean> callback) {
        SearchStoreReqBean bean = new SearchStoreReqBean();
        bean.goodsId = goodsId;
        // Appending the empty literal turns the shared static coordinate into text. The value is
        // read when the method runs, so a later location update does not change a request already
        // built.
        bean.lon = RabbitCarAppaction.longitude + "";
        bean.lat = RabbitCarAppaction.latitude + "";
        bean.storeName = storeName;
        bean.serviceId = serviceId;
        bean.area = area;
        // a page number of -1 fetches the first page with a limit of 100 stores
        if (pageNum == -1) {
            bean.page = 1;
            bean.limit = 100;
        } else {
            // In this branch limit is never assigned, so the bean's default applies; for example
            // pageNum 3 sends page 3 with the default limit, while -1 sends page 1 with limit 100.
            bean.page = pageNum;
        }
        bean.city = city;
        // Setting num last is harmless, because nothing reads the bean until sendRequest.
        bean.num = ErrorCodes.CODE_20003;

        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, SearchStoreResBean.class, "");
    }

    /**
     * Sends the full service order in one bean. The int number and the string money and goodsPrice
     * go through without formatting or validation here. It is one of six methods whose reply is a
     * PaySignResBean, the others being payOrder, rechargeAccount, payGoodOrder, payCartOrder and
     * payMetalOrder.
     */
    public static void submitServiceOrder(Context context,
                                          String rcId,
                                          String storeId,
                                          String goodsIds,
                                          String money,
                                          String goodsPrice,
                                          String addr,
                                          int number,
                                          String streName,
                                          String goodsName,
                                          String moneyType,
                                          String yyTime,
                                          ResultCallback<PaySignResBean> callback) {
        ServiceOrderReqBean bean = new ServiceOrderReqBean();
        bean.rcId = rcId;
        bean.storeId = storeId;
        bean.goodsIds = goodsIds;
        bean.money = money;
        bean.number = number;
        bean.streName = streName;
        bean.goodsName = goodsName;
        bean.moneyType = moneyType;
        bean.goodsPrice = goodsPrice;
        bean.addr = addr;
        bean.num = ErrorCodes.CODE_10003;
        bean.yyTime = yyTime;

        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, PaySignResBean.class, "");

    }


    /**
     * Unlike submitServiceOrder, this carries only an order id and a moneyType, yet it gets the
     * same PaySignResBean reply.
     */
    public static void payOrder(
            Context context,
            String orderId,
            String moneyType,
            ResultCallback<PaySignResBean> callback) {
        OrderPayReqBean bean = new OrderPayReqBean();
        bean.moneyType = moneyType;
        bean.orderId = orderId;
        bean.num = ErrorCodes.CODE_10022;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, PaySignResBean.class, "");
    }

    /**
     * Uses the bare BasePageReqBean with nothing but num and page. loadHeadLines, loadCart,
     * loadBills, loadUpkeeps, loadUpkeepRecords and loadEarnings build the same bean with a
     * different code each.
     */
    public static void loadMessages(Context context, int pageNum, ResultCallback<MessageResBean> callback) {
        BasePageReqBean bean = new BasePageReqBean();
        bean.num = ErrorCodes.CODE_20005;
        bean.page = pageNum;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, MessageResBean.class, "");
    }

    /**
     * Its reply type is MessageDescResBean, the same one loadHeadLineDesc asks for, so both detail
     * views parse the same structure.
     */
    public static void loadMessageDesc(Context context, String msgId, ResultCallback<MessageDescResBean> callback) {
        MessagDescReqBean bean = new MessagDescReqBean();
        bean.num = ErrorCodes.CODE_20006;
        bean.msgId = msgId;

        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, MessageDescResBean.class, "");
    }

    /**
     * The goodsId argument is sent in the bean's gcId field. The location is read from shared
     * static state exactly as in searchStores.
     */
    public static void loadStoreDesc(Context context,
                                     String storeId,
                                     String goodsId,
                                     int page,
                                     ResultCallback<StoreDescResBean> callback) {
        StoreDescReqBean bean = new StoreDescReqBean();
        bean.num = ErrorCodes.CODE_20004;
        bean.storeId = storeId;
        // The parameter name and the field name differ here; anyone searching by field name should
        // look for gcId.
        bean.gcId = goodsId;
        bean.lon = RabbitCarAppaction.longitude + "";
        bean.lat = RabbitCarAppaction.latitude + "";
        bean.page = page;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, StoreDescResBean.class, "");
    }

    /**
     * cType is an int in this method and in cancelCollect, but loadCollections sends cType as a
     * String.
     */
    public static void collectWp(Context context, String wpId, int cType, ResultCallback<PraiseResBean> callback) {
        CollectReqBean bean = new CollectReqBean();
        bean.num = ErrorCodes.CODE_10006;
        bean.wpId = wpId;
        bean.cType = cType;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, PraiseResBean.class, "");
    }

    /**
     * Builds the same bean as collectWp and changes only the code. The reply is a plain
     * BaseResBean, while collectWp's is a PraiseResBean.
     */
    public static void cancelCollect(Context context, String wpId, int cType, ResultCallback<BaseResBean> callback) {
        CollectReqBean bean = new CollectReqBean();
        bean.num = ErrorCodes.CODE_10012;
        bean.wpId = wpId;
        bean.cType = cType;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, BaseResBean.class, "");
    }

    /**
     * City comes from the caller, unlike loadGoods, which picks it from the static city codes; the
     * coordinates are still read from shared state.
     */
    public static void loadHome(Context context, String city, ResultCallback<HomeResBean> callback) {
        HomeReqBean bean = new HomeReqBean();
        bean.num = ErrorCodes.CODE_20013;
        bean.lat = RabbitCarAppaction.latitude + "";
        bean.lon = RabbitCarAppaction.longitude + "";
        bean.city = city;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, HomeResBean.class, "");
    }

    /**
     * Sends a BaseReqBean with only num set. Ten methods send this minimal bean: this one,
     * loadCarBrands, loadFeedBack, loadAboutUs, loadHotCities, loadAboutPolicy,
     * loadAboutAgreement, loadAboutContact, loadServices and loadShareInfo.
     */
    public static void loadCars(Context context, ResultCallback<CarsResBean> callback) {
        BaseReqBean bean = new BaseReqBean();
        bean.num = ErrorCodes.CODE_20007;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, CarsResBean.class, "");
    }

    /**
     * One method covers both adding and updating a car; whether carId is empty picks which code is
     * sent.
     */
    public static void saveCar(Context context,
                               String carId, String carLogo, String licensePlateNumber, String vehiclellicense,
                               String roadTime, String mileage, String chassisNumber, String engineNo, String isUse,
                               ResultCallback<BaseResBean> callback) {
        AddCarReqBean bean = new AddCarReqBean();
        // TextUtils.isEmpty is true for null or zero length, so carId null or "" sends CODE_10004
        // while an id such as "17" sends CODE_10024.
        if (TextUtils.isEmpty(carId)) {

            bean.num = ErrorCodes.CODE_10004;
        } else {
            bean.num = ErrorCodes.CODE_10024;
        }
        // carId is copied in both branches, so a request with CODE_10004 still carries the empty
        // or null id. Note that carLogo lands in carLogoId.
        bean.carId = carId;
        bean.carLogoId = carLogo;
        bean.licensePlateNumber = licensePlateNumber;
        bean.vehiclellicense = vehiclellicense;
        bean.roadTime = roadTime;
        bean.mileage = mileage;
        bean.chassisNumber = chassisNumber;
        bean.engineNo = engineNo;
        bean.isUse = isUse;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, BaseResBean.class, "");
    }

    /**
     * Sends only the car id; nothing here checks that the id is non-empty.
     */
    public static void deleteCar(Context context, String carId, ResultCallback<BaseResBean> callback) {
        CarDeleteReqBean bean = new CarDeleteReqBean();
        bean.num = ErrorCodes.CODE_10005;
        bean.carId = carId;

        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, BaseResBean.class, "");
    }

    /**
     * Takes no arguments besides context and callback, so the reply depends only on the code and
     * whatever the helper adds.
     */
    public static void loadCarBrands(Context context, ResultCallback<CarBrandResBean> callback) {
        BaseReqBean bean = new BaseReqBean();
        bean.num = ErrorCodes.CODE_20008;

        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, CarBrandResBean.class, "");
    }

    /**
     * Paged list using the shared BasePageReqBean; page is passed through as is.
     */
    public static void loadHeadLines(Context context, int page, ResultCallback<HeadLineResBean> callback) {
        BasePageReqBean bean = new BasePageReqBean();
        bean.num = ErrorCodes.CODE_20009;
        bean.page = page;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, HeadLineResBean.class, "");
    }

    /**
     * The articleId argument travels in headInfoId. The reply is parsed as a MessageDescResBean,
     * not a HeadLine type.
     */
    public static void loadHeadLineDesc(Context context, String articleId, ResultCallback<MessageDescResBean> callback) {
        HeadLineDescReqBean bean = new HeadLineDescReqBean();
        bean.num = ErrorCodes.CODE_20010;
        bean.headInfoId = articleId;

        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, MessageDescResBean.class, "");
    }


    /**
     * Two request shapes share this method. An empty gcId sends CODE_20011 with goodsId in type,
     * while a non-empty gcId sends CODE_20042 with gcId and ignores goodsId.
     */
    public static void loadGoods(Context context, String goodsId, int page, String gcId, ResultCallback<GoodsResBean> callback) {
        GoodsReqBean bean = new GoodsReqBean();
        // For example gcId null with goodsId "5" sends type "5"; gcId "9" sends gcId "9" and
        // leaves type unset.
        if (TextUtils.isEmpty(gcId)) {
            bean.num = ErrorCodes.CODE_20011;
            bean.type = goodsId;
        } else {
            bean.num = ErrorCodes.CODE_20042;
            bean.gcId = gcId;
        }
        // Prefers savedCityCode and falls back to cityCode only when the saved one is null or
        // empty; for example savedCityCode "" and cityCode "A" sends city "A".
        bean.city = TextUtils.isEmpty(RabbitCarAppaction.savedCityCode) ? RabbitCarAppaction.cityCode : RabbitCarAppaction.savedCityCode;
        bean.page = page;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, GoodsResBean.class, "");
    }

    /**
     * The gcId argument is sent as goodsId and state is sent in the page field, so a caller's
     * state value reaches the server as a page number.
     */
    public static void loadGoodDesc(Context context,
                                    String gcId, int state,
                                    ResultCallback<GoodDescResBean> callback) {
        GoodDescReqBean bean = new GoodDescReqBean();
        bean.num = ErrorCodes.CODE_20012;
        bean.goodsId = gcId;
        bean.page = state;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, GoodDescResBean.class, "");
    }

    /**
     * The state string goes into isShow, the same field saveAddress writes for each address.
     */
    public static void loadAddresses(Context context, String state, ResultCallback<AddressResBean> callback) {
        AddressReqBean bean = new AddressReqBean();
        bean.num = ErrorCodes.CODE_20014;
        bean.isShow = state;

        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, AddressResBean.class, "");

    }

    /**
     * Adding and editing an address share this method, selected by whether addrId is empty.
     */
    public static void saveAddress(Context context,
                                   String addrId,
                                   String contact,
                                   String phone,
                                   String addrStr,
                                   String isShow,
                                   String provinceCode,
                                   String cityCode,
                                   String areaCode,
                                   ResultCallback<BaseResBean> callback) {
        EditAddressReqBean bean = new EditAddressReqBean();
        // This test is the reverse of the one in saveCar: a non-empty addrId sends CODE_10009, and
        // a null or empty addrId sends CODE_10007.
        if (!TextUtils.isEmpty(addrId)) {
            bean.num = ErrorCodes.CODE_10009;
        } else {
            bean.num = ErrorCodes.CODE_10007;
        }
        // addrId is assigned in both branches, so a new address goes out with an empty or null id.
        // Note that addrStr maps to addr and the three codes map to province, city and area.
        bean.addrId = addrId;
        bean.addr = addrStr;
        bean.area = areaCode;
        bean.contact = contact;
        bean.isShow = isShow;
        bean.phone = phone;
        bean.province = provinceCode;
        bean.city = cityCode;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, BaseResBean.class, "");
    }

    /**
     * Sends only the address id to writeUrl.
     */
    public static void deleteAddress(Context context, String addrId, ResultCallback<BaseResBean> callback) {
        DeleteAddressReqBean bean = new DeleteAddressReqBean();
        bean.num = ErrorCodes.CODE_10008;
        bean.addrId = addrId;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, BaseResBean.class, "");
    }

    /**
     * ucstate is an int here, while sendGift sends a field of the same name as a String. The
     * filter strings are copied without checks.
     */
    public static void loadUserInfo(Context context,
                                    int ucstate,
                                    String conditions,
                                    String storeName,
                                    String goodsName,
                                    ResultCallback<UserInfoResBean> callback) {
        UserReqBean bean = new UserReqBean();
        bean.num = ErrorCodes.CODE_20015;
        bean.conditions = conditions;
        bean.ucstate = ucstate;
        bean.storeName = storeName;
        bean.goodsName = goodsName;
        RequestHelper helper = new RequestHelper();
        // Passes USERINFOKEY where almost every other call passes the empty string; login and
        // loginByPhone pass ACCOUNTDATAKEY instead.
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, UserInfoResBean.class, "USERINFOKEY");
    }

    /**
     * The code argument is stored in city and name in nikeName; head goes into headUrl.
     */
    public static void updateUserInfo(Context context,
                                      String head, String name, String code, ResultCallback<BaseResBean> callback) {
        UserInfoReqBean bean = new UserInfoReqBean();
        bean.num = ErrorCodes.CODE_10010;
        bean.headUrl = head;
        bean.nikeName = name;
        bean.city = code;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, BaseResBean.class, "");

    }

    /**
     * idCard is sent as cardNumber and name as realName. cardZ and cardF are passed through
     * exactly as the caller gives them.
     */
    public static void submitIdCard(Context context,
                                    String idCard,
                                    String name,
                                    String cardZ,
                                    String cardF, ResultCallback<BaseResBean> callback) {

        IDCardReqBean bean = new IDCardReqBean();
        bean.num = ErrorCodes.CODE_10011;
        bean.cardZ = cardZ;
        bean.cardF = cardF;
        bean.cardNumber = idCard;
        bean.realName = name;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, BaseResBean.class, "");

    }

    /**
     * Adds the current coordinates to the request. The type is a String here, unlike the int cType
     * that collectWp and cancelCollect use.
     */
    public static void loadCollections(Context context,
                                       String type,
                                       int page,
                                       ResultCallback<CollectionResBean> callback) {

        MyCollectReqBean bean = new MyCollectReqBean();
        bean.num = ErrorCodes.CODE_20016;
        bean.lon = RabbitCarAppaction.longitude + "";
        bean.lat = RabbitCarAppaction.latitude + "";
        bean.cType = type;
        bean.page = page;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, CollectionResBean.class, "");

    }

    /**
     * Paged cart listing with the shared page bean; the reply parses as CartResBean.
     */
    public static void loadCart(Context context, int page, ResultCallback<CartResBean> callback) {

        BasePageReqBean bean = new BasePageReqBean();
        bean.num = ErrorCodes.CODE_20017;
        bean.page = page;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, CartResBean.class, "");
    }

    /**
     * Removes one cart entry by its bcId through writeUrl.
     */
    public static void deleteCartItem(Context context, String bcId, ResultCallback<BaseResBean> callback) {
        CartDeleteReqBean bean = new CartDeleteReqBean();
        bean.num = ErrorCodes.CODE_10013;
        bean.bcId = bcId;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, BaseResBean.class, "");

    }

    /**
     * Paged listing with the shared page bean, parsed as BillResBean.
     */
    public static void loadBills(Context context, int page, ResultCallback<BillResBean> callback) {

        BasePageReqBean bean = new BasePageReqBean();
        bean.num = ErrorCodes.CODE_20018;
        bean.page = page;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, BillResBean.class, "");
    }

    /**
     * type maps to cType, images to photosUrl and storeId to psId. images is one string, so
     * several images must already be combined by the caller.
     */
    public static void praiseOrder(Context context,
                                   String orderId, String type, String content, String images, String storeId, ResultCallback<BaseResBean> callback) {
        OrderPraiseReqBean bean = new OrderPraiseReqBean();
        bean.num = ErrorCodes.CODE_10014;
        bean.orderId = orderId;
        bean.cType = type;
        bean.content = content;
        bean.photosUrl = images;
        bean.psId = storeId;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, BaseResBean.class, "");
    }


    /**
     * Builds the same bean shape as loadUpkeepRecords and differs only in code and reply type.
     */
    public static void loadUpkeeps(Context context, int page, ResultCallback<UpkeepResBean> callback) {
        BasePageReqBean bean = new BasePageReqBean();
        bean.num = ErrorCodes.CODE_20021;
        bean.page = page;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, UpkeepResBean.class, "");

    }

    /**
     * Same shape as loadUpkeeps but with CODE_20032, parsed as UpkeepRecordResBean.
     */
    public static void loadUpkeepRecords(Context context, int page, ResultCallback<UpkeepRecordResBean> callback) {
        BasePageReqBean bean = new BasePageReqBean();
        bean.num = ErrorCodes.CODE_20032;
        bean.page = page;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, UpkeepRecordResBean.class, "");

    }

    /**
     * Sends only num and parses the reply as a FeedBackResBean.
     */
    public static void loadFeedBack(Context context, ResultCallback<FeedBackResBean> callback) {

        BaseReqBean bean = new BaseReqBean();
        bean.num = ErrorCodes.CODE_20023;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, FeedBackResBean.class, "");
    }

    /**
     * imgUrls is one string sent in photosUrl, the same field praiseOrder uses for its images.
     */
    public static void submitFeedBack(Context context,
                                      String content, String phone, String imgUrls, String pType, ResultCallback<BaseResBean> callback) {

        FeedBackReqBean bean = new FeedBackReqBean();
        bean.num = ErrorCodes.CODE_10015;
        bean.content = content;
        bean.phone = phone;
        bean.photosUrl = imgUrls;
        bean.pType = pType;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, BaseResBean.class, "");
    }


    /**
     * type is sent as moneyType, the field every payment method uses.
     */
    public static void rechargeAccount(Context context,
                                       String money, String type, ResultCallback<PaySignResBean> callback) {

        RechargeReqBean bean = new RechargeReqBean();
        bean.num = ErrorCodes.CODE_10019;
        bean.money = money;
        bean.moneyType = type;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, PaySignResBean.class, "");
    }

    /**
     * Confirms receipt with only the order id. The reply is parsed as a PraiseResBean, like
     * collectWp and applyWithdraw.
     */
    public static void confirmReceipt(Context context, String orderId, ResultCallback<PraiseResBean> callback) {

        SureReceiveReqBean bean = new SureReceiveReqBean();
        bean.num = ErrorCodes.CODE_10021;
        bean.orderId = orderId;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, PraiseResBean.class, "");
    }

    /**
     * Sends only the order id, under CODE_10026.
     */
    public static void cancelOrder(Context context, String orderId, ResultCallback<BaseResBean> callback) {

        CancleOrderReqBean bean = new CancleOrderReqBean();
        bean.num = ErrorCodes.CODE_10026;
        bean.orderId = orderId;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, BaseResBean.class, "");

    }

    /**
     * Sends the phone to writeUrl and parses the reply as a MsgCodeResBean.
     */
    public static void sendSmsCode(Context context, String phone, ResultCallback<MsgCodeResBean> callback) {

        MsgCodeReqBean bean = new MsgCodeReqBean();
        bean.num = ErrorCodes.CODE_10016;
        bean.phone = phone;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, MsgCodeResBean.class, "");
    }

    /**
     * Sent to queryUrl even though it logs in, matching its CODE_2xxxx code. City is always
     * cityCode here, with no savedCityCode fallback, and pushId is read from AppConstants when the
     * call runs.
     */
    public static void login(Context context, String phone, String code, String msgId, ResultCallback<LoginResBean> callback) {
        LoginReqBean bean = new LoginReqBean();
        bean.num = ErrorCodes.CODE_20024;
        bean.phone = phone;
        bean.code = code;
        bean.msgId = msgId;
        bean.city = RabbitCarAppaction.cityCode;
        bean.pushId = AppConstants.pushId;
        RequestHelper helper = new RequestHelper();
        // ACCOUNTDATAKEY is the non-empty key shared with loginByPhone.
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, LoginResBean.class, "ACCOUNTDATAKEY");
    }

    /**
     * Same bean and key as login, but sends no code or msgId, only phone, city and pushId.
     */
    public static void loginByPhone(Context context, String phone, ResultCallback<LoginResBean> callback) {
        LoginReqBean bean = new LoginReqBean();
        bean.num = ErrorCodes.CODE_20045;
        bean.phone = phone;
        bean.city = RabbitCarAppaction.cityCode;
        bean.pushId = AppConstants.pushId;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, LoginResBean.class, "ACCOUNTDATAKEY");
    }

    /**
     * Sends only the openId, and the reply is a WxLoginResBean.
     */
    public static void wxLogin(Context context, String openId, ResultCallback<WxLoginResBean> callback) {
        WxLoginReqBean bean = new WxLoginReqBean();
        bean.openId = openId;
        bean.num = ErrorCodes.CODE_20025;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, WxLoginResBean.class, "");
    }

    /**
     * Unlike login, pushId comes from the caller, not from AppConstants; city is still read from
     * the static cityCode.
     */
    public static void bindWxPhone(Context context, String openId, String phone, String code, String pushId, String msgId, ResultCallback<WxLoginResBean> callback) {
        BindPhoneReqBean bean = new BindPhoneReqBean();
        bean.openId = openId;
        bean.num = ErrorCodes.CODE_20026;
        bean.phone = phone;
        bean.code = code;
        bean.pushId = pushId;
        bean.msgId = msgId;
        bean.city = RabbitCarAppaction.cityCode;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, WxLoginResBean.class, "");
    }

    /**
     * Passes the phone explicitly, unlike loadGeneralizeRecords, which reads the user phone
     * itself.
     */
    public static void loadShare(Context context, String phone, ResultCallback<ShareResBean> callback) {
        ShareReqBean bean = new ShareReqBean();
        bean.num = ErrorCodes.CODE_20027;
        bean.phone = phone;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, ShareResBean.class, "");
    }

    /**
     * One of four methods that differ only by code and all parse an AboutUsResBean: loadAboutUs,
     * loadAboutPolicy, loadAboutAgreement and loadAboutContact.
     */
    public static void loadAboutUs(Context context, ResultCallback<AboutUsResBean> callback) {
        BaseReqBean bean = new BaseReqBean();
        bean.num = ErrorCodes.CODE_20028;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, AboutUsResBean.class, "");
    }

    /**
     * Sends only num; the reply parses as HotCityResBean.
     */
    public static void loadHotCities(Context context, ResultCallback<HotCityResBean> callback) {
        BaseReqBean bean = new BaseReqBean();
        bean.num = ErrorCodes.CODE_20044;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, HotCityResBean.class, "");
    }

    /**
     * Sends the car id and parses the reply as CarDescResBean.
     */
    public static void loadCarDesc(Context context, String carId, ResultCallback<CarDescResBean> callback) {
        CarDescReqBean bean = new CarDescReqBean();
        bean.num = ErrorCodes.CODE_20043;
        bean.carId = carId;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, CarDescResBean.class, "");
    }

    /**
     * number and fees are strings passed through unchanged; fees is sent in courierFees.
     */
    public static void addToCart(Context context, String goodsId, String number, String fees, ResultCallback<BaseResBean> callback) {
        AddCartReqBean bean = new AddCartReqBean();
        bean.num = ErrorCodes.CODE_10017;
        bean.goodsId = goodsId;
        bean.number = number;
        bean.courierFees = fees;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, BaseResBean.class, "");
    }

    /**
     * state is a String filter sent beside page, with no mapping done here.
     */
    public static void loadOrders(Context context, int page, String state, ResultCallback<OrdersResBean> callback) {
        OrderReqBean bean = new OrderReqBean();
        bean.num = ErrorCodes.CODE_20019;
        bean.state = state;
        bean.page = page;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, OrdersResBean.class, "");

    }

    /**
     * Orders a single good. storeId is written to sotreId and logoUrls to goodsLogo; fees goes to
     * courierFees, as in addToCart and payCartOrder.
     */
    public static void payGoodOrder(Context context,
                                    String rcId,
                                    String goodsId,
                                    String goodsName,
                                    String number,
                                    String money,
                                    String logoUrls,
                                    String streName,
                                    String isSelf,
                                    String moneyType,
                                    String storeId,
                                    String addr,
                                    String contact,
                                    String phone,
                                    String fees,
                                    String yyTime,
                                    ResultCallback<PaySignResBean> callback) {
        OrderGoodReqBean bean = new OrderGoodReqBean();
        bean.rcId = rcId;
        bean.num = ErrorCodes.CODE_10018;
        bean.goodsId = goodsId;
        bean.goodsName = goodsName;
        bean.number = number;
        bean.money = money;
        bean.goodsLogo = logoUrls;
        bean.streName = streName;
        bean.isSelf = isSelf;
        bean.moneyType = moneyType;
        bean.sotreId = storeId;
        bean.addr = addr;
        bean.contact = contact;
        bean.phone = phone;
        bean.courierFees = fees;
        bean.yyTime = yyTime;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, PaySignResBean.class, "");

    }

    /**
     * The cart version of payGoodOrder uses plural fields such as goodsIds, numbers and moneys,
     * each one string, so the caller must combine the items. It sends no rcId.
     */
    public static void payCartOrder(Context context,
                                    String goodsIds, String goodsNames, String numbers,
                                    String money, String logos, String streNames, String isSelf,
                                    String moneyType, String storeIds, String addr, String contact,
                                    String phone, String fees, String yyTime,
                                    ResultCallback<PaySignResBean> callback) {
        OrderCartReqBean bean = new OrderCartReqBean();
        bean.num = ErrorCodes.CODE_10020;
        bean.goodsIds = goodsIds;
        bean.numbers = numbers;
        bean.moneys = money;
        bean.goodsLogos = logos;
        bean.streNames = streNames;
        bean.isSelf = isSelf;
        // storeIds goes into sotreIds, the plural of the sotreId field payGoodOrder fills.
        bean.sotreIds = storeIds;
        bean.addr = addr;
        bean.contact = contact;
        bean.moneyType = moneyType;
        bean.phone = phone;
        bean.goodsNames = goodsNames;
        bean.courierFees = fees;
        bean.yyTime = yyTime;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, PaySignResBean.class, "");

    }

    /**
     * Builds a complete WeChat OAuth URL instead of using the backend URLs. The host comes from
     * the system property car.wxApiUrl, with a built-in default, and the code is exchanged with
     * grant_type authorization_code.
     */
    public static void loadWxAccessToken(Context context, String code, ResultCallback<WXAuthResBean> callback) {
        StringBuffer url = new StringBuffer()
                .append(System.getProperty("car.wxApiUrl", "https://api.weixin.qq.com"))
                .append("/sns/oauth2/access_token")
                .append("?")
                .append("appid=")
                .append("YOUR_WECHAT_APP_ID")
                .append("&secret=")
                .append("YOUR_WX_APP_SECRET")
                .append("&code=")
                .append(code)
                .append("&grant_type=authorization_code");
        RequestHelper helper = new RequestHelper();
        // The request bean is null, so all parameters travel in the query string built above. This
        // method and loadWxUserInfo are the only calls that pass null.
        helper.sendRequest(context, url.toString(), callback, null, WXAuthResBean.class, "");
    }

    /**
     * Needs an access token and openId, which the OAuth exchange in loadWxAccessToken deals in. It
     * uses the same configurable host and appends both values to the query string.
     */
    public static void loadWxUserInfo(Context context, String accessToken, String openId, ResultCallback<WXUserInfoResBean> callback) {
        StringBuffer url = new StringBuffer()
                .append(System.getProperty("car.wxApiUrl", "https://api.weixin.qq.com"))
                .append("/sns/userinfo")
                .append("?")
                .append("access_token=")
                .append(accessToken)
                .append("&openid=")
                .append(openId);
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, url.toString(), callback, null, WXUserInfoResBean.class, "");
    }

    /**
     * Sends only num; the same AboutUsResBean type parses the reply.
     */
    public static void loadAboutPolicy(Context context, ResultCallback<AboutUsResBean> callback) {
        BaseReqBean bean = new BaseReqBean();
        bean.num = ErrorCodes.CODE_20029;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, AboutUsResBean.class, "");
    }

    public static void loadAboutAgreement(Context context, ResultCallback<AboutUsResBean> callback) {
        BaseReqBean bean = new BaseReqBean();
        bean.num = ErrorCodes.CODE_20030;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, AboutUsResBean.class, "");
    }

    public static void loadAboutContact(Context context, ResultCallback<AboutUsResBean> callback) {
        BaseReqBean bean = new BaseReqBean();
        bean.num = ErrorCodes.CODE_20031;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, AboutUsResBean.class, "");
    }

    public static void loadServices(Context context, ResultCallback<ServiceResBean> callback) {
        BaseReqBean bean = new BaseReqBean();
        bean.num = ErrorCodes.CODE_20038;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, ServiceResBean.class, "");
    }

    /**
     * type goes into applyType and name into account; the bank details are copied as given.
     */
    public static void applyWithdraw(Context context, String money, String type, String name, String bankName, String bankAddress, ResultCallback<PraiseResBean> callback) {
        WithDrawReqBean bean = new WithDrawReqBean();
        bean.money = money;
        bean.applyType = type;
        bean.account = name;
        bean.bankName = bankName;
        bean.bankAddress = bankAddress;
        bean.num = ErrorCodes.CODE_10023;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, PraiseResBean.class, "");
    }


    /**
     * The phone is fetched from AppUtils.getUserPhone each time the method is called, so it
     * follows whoever is signed in at that moment.
     */
    public static void loadGeneralizeRecords(Context context, int page, ResultCallback<GeneralizeResBean> callback) {
        GeneralizeRecordReqBean bean = new GeneralizeRecordReqBean();
        bean.num = ErrorCodes.CODE_20039;
        bean.page = page;
        bean.phone = AppUtils.getUserPhone();
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, GeneralizeResBean.class, "");
    }

    /**
     * Paged earnings listing with the shared page bean.
     */
    public static void loadEarnings(Context context, int page, ResultCallback<EarningsResBean> callback) {
        BasePageReqBean bean = new BasePageReqBean();
        bean.num = ErrorCodes.CODE_20040;
        bean.page = page;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, EarningsResBean.class, "");
    }

    public static void loadShareInfo(Context context, String phone, ResultCallback<ShareResBean> callback) {
        BaseReqBean bean = new BaseReqBean();
        bean.num = ErrorCodes.CODE_20041;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, ShareResBean.class, "");
    }

    /**
     * ucstate is a String in this bean, while loadUserInfo sends an int under the same name.
     */
    public static void sendGift(Context context,
                                String rcId, String ucstate, ResultCallback<BaseResBean> callback) {
        GiftReqBean bean = new GiftReqBean();
        bean.rcId = rcId;
        bean.ucstate = ucstate;
        bean.num = ErrorCodes.CODE_10025;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, BaseResBean.class, "");
    }

    /**
     * City comes from the argument, and no coordinates are added.
     */
    public static void loadRepairs(Context context, String city, ResultCallback<RepairResBean> callback) {
        RepairReqBean bean = new RepairReqBean();
        bean.num = ErrorCodes.CODE_20046;
        bean.city = city;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, RepairResBean.class, "");
    }

    /**
     * id goes to storeId, orderTime to yyTime, name to streName and gName to goodsName. The reply
     * is a MetaResBean, unlike the PaySignResBean that payMetalOrder gets.
     */
    public static void createMetalOrder(Context context, String id, String orderTime, String name, String gName, String addr, ResultCallback<MetaResBean> callback) {
        MetalReqBean bean = new MetalReqBean();
        bean.storeId = id;
        bean.yyTime = orderTime;
        bean.streName = name;
        bean.goodsName = gName;
        bean.addr = addr;
        bean.num = ErrorCodes.CODE_10027;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, MetaResBean.class, "");
    }

    /**
     * Pays by orderId with money, rcId and moneyType, and parses the reply as a PaySignResBean.
     */
    public static void payMetalOrder(Context context,
                                     String orderId,
                                     String money,
                                     String rcId,
                                     String moneyType, ResultCallback<PaySignResBean> callback) {
        MetalPayReqBean bean = new MetalPayReqBean();
        bean.orderId = orderId;
        bean.money = money;
        bean.rcId = rcId;
        bean.moneyType = moneyType;
        bean.num = ErrorCodes.CODE_10028;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.writeUrl, callback, bean, PaySignResBean.class, "");
    }

    /**
     * Looks up by orderId and parses the reply as a MetaDescResBean.
     */
    public static void loadMetalDesc(Context context, String orderId, ResultCallback<MetaDescResBean> callback) {
        MetalDescReqBean bean = new MetalDescReqBean();
        bean.num = ErrorCodes.CODE_20047;
        bean.orderId = orderId;
        RequestHelper helper = new RequestHelper();
        helper.sendRequest(context, UrlConstants.queryUrl, callback, bean, MetaDescResBean.class, "");
    }
}
