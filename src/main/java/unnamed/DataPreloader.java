/*
 * Preloads lookup lists for the app: loan and agency-fee rates, price, area, age, deck and
 * direction ranges, house and room types, tags, lease ways, school types, cities, regions with
 * their boards, subway lines with their stations, and sort options. Each list is kept through
 * ApiService and requested from the server only when the stored copy is empty. A loader builds a
 * request with the current city domain and the token, enqueues it, saves the non-null part of the
 * response and, for most loaders, sends a numeric message to the application's main Handler when
 * the error code is "0". Every onStart and onError body is empty, so failed requests leave the
 * store empty and notify no one. The loaders that take a type choose the sale, rent or new-house
 * service by that type and store the result under it.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;

import com.calvator.fangtoo.bean.AgencyFeeRateResult;
import com.calvator.fangtoo.bean.AreasSectionResultBean;
import com.calvator.fangtoo.bean.BaseRequest;
import com.calvator.fangtoo.bean.BoardBean;
import com.calvator.fangtoo.bean.BoardsResultBean;
import com.calvator.fangtoo.bean.BorrowRateResultBean;
import com.calvator.fangtoo.bean.BuildingTypesResult;
import com.calvator.fangtoo.bean.CityBean;
import com.calvator.fangtoo.bean.DecksSectionResultBean;
import com.calvator.fangtoo.bean.DirectSectionResultBean;
import com.calvator.fangtoo.bean.HouseAgeResultBean;
import com.calvator.fangtoo.bean.HouseTagsResultBean;
import com.calvator.fangtoo.bean.HouseTypesResultBean;
import com.calvator.fangtoo.bean.LeaseWayResultBean;
import com.calvator.fangtoo.bean.OpenCitiesResultBean;
import com.calvator.fangtoo.bean.PricesSectionResult;
import com.calvator.fangtoo.bean.PricesSectionResultBean;
import com.calvator.fangtoo.bean.Region;
import com.calvator.fangtoo.bean.RegionsResultBean;
import com.calvator.fangtoo.bean.RoomTypesResultBean;
import com.calvator.fangtoo.bean.SchoolTypeResult;
import com.calvator.fangtoo.bean.SubwayLine;
import com.calvator.fangtoo.bean.SubwayLineBean;
import com.calvator.fangtoo.bean.SubwayLineResultBean;
import com.calvator.fangtoo.bean.SubwayStation;
import com.meldezo.MyApplication;
import com.meldezo.model.BaseCallBack;

import java.util.ArrayList;

/**
 * Only static methods and no fields; each call makes its own ApiService, so loaders share state
 * only through what ApiService stores.
 */
public class DataPreloader {

    /**
     * Unlike the other loaders, this one also reports a non-"0" error code: message 31 on "0" and
     * 7 otherwise. Either message is sent only when the borrow-rate list is non-null.
     */
    public static void loadBorrowRates(final String token, final MyApplication app) {
        final ApiService api = new ApiService();
        // This emptiness check is the only guard against refetching. Once any rates are stored,
        // later calls return without a request even if app.getCity() now differs.
        if (api.getBorrowRates().size() == 0) {
            CityBean requestBean = new CityBean();
            // app.getCity() must be non-null here, or getDomain() throws before any request is
            // built.
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setToken(token);

            // enqueue returns at once and the callback runs later, so the store is not yet filled
            // when this method returns. Callers should wait for the handler message instead.
            ServiceProvider.basicService().getBorrowRates(requestBean).enqueue(new BaseCallBack<BorrowRateResultBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(BorrowRateResultBean result) {
                    if (result.getBorrowRates() != null) {
                        // The rates are saved before the error code is looked at, so a response
                        // with a non-"0" code still fills the store.
                        api.saveBorrowRates(result.getBorrowRates());

                        // If the application has no main handler, the data is still saved but no
                        // message is sent.
                        Handler mHandler = app.getMainHandler();
                        if (mHandler != null) {
                            if (result.getErrorCode() != null
                                    && result.getErrorCode().equals("0")) {
                                mHandler.sendEmptyMessage(31);
                            } else {
                                mHandler.sendEmptyMessage(7);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });

        }
    }


    /**
     * Stores the companies list from the response as agency-fee rates. Message 15 is sent only on
     * error code "0"; a non-"0" code still saves the list but sends nothing.
     */
    public static void loadAgencyFeeRates(final String token, final MyApplication app) {
        final ApiService api = new ApiService();
        if (api.getAgencyFeeRates().size() == 0) {
            CityBean requestBean = new CityBean();
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setToken(token);

            ServiceProvider.basicService().getAgencyFeeRates(requestBean).enqueue(new BaseCallBack<AgencyFeeRateResult>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(AgencyFeeRateResult result) {
                    if (result.getCompanies() != null) {
                        api.saveAgencyFeeRates(result.getCompanies());

                        Handler mHandler = app.getMainHandler();
                        if (mHandler != null) {
                            if (result.getErrorCode() != null
                                    && result.getErrorCode().equals("0")) {
                                mHandler.sendEmptyMessage(15);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });

        }
    }

    /**
     * The stored list is looked up by type, but the request always goes to the sale service
     * whatever the type. The response is then saved under the given type, and a "0" code sends
     * message 21.
     */
    public static void loadHouseAges(final String token, final MyApplication app, final int type) {
        final ApiService api = new ApiService();
        if (api.getHouseAges(type).size() == 0) {
            CityBean requestBean = new CityBean();
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setToken(token);

            ServiceProvider.saleService().getHouseAgeResult(requestBean).enqueue(new BaseCallBack<HouseAgeResultBean>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(HouseAgeResultBean result) {
                    if (result.getAgesSection() != null) {
                        api.saveHouseAges(result.getAgesSection(), type);
                        Handler mHandler = app.getMainHandler();
                        if (mHandler != null) {
                            if (result.getErrorCode() != null
                                    && result.getErrorCode().equals("0")) {
                                mHandler.sendEmptyMessage(21);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });

        }
    }

    /**
     * One callback is shared by three services. Type 0 goes to sale, 1 to rent and 2 to the
     * new-house endpoint. For example, type 1 calls rentService().getAreasSection, saves through
     * saveAreas(list, 1) and sends message 14.
     */
    public static void loadAreasSection(final String token, final MyApplication app, final int type) {
        final ApiService api = new ApiService();
        if (api.getAreaSections(type).size() == 0) {
            CityBean requestBean = new CityBean();
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setToken(token);

            // BaseCallBack is used as a raw type here so the same instance can be passed to each
            // service's enqueue.
            BaseCallBack callback = new BaseCallBack<AreasSectionResultBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(AreasSectionResultBean areasSectionResultBean) {
                    if (areasSectionResultBean.getAreasSection() != null) {
                        api.saveAreas(areasSectionResultBean.getAreasSection(), type);
                        Handler handler = app.getMainHandler();
                        if (handler != null) {
                            if (areasSectionResultBean.getErrorCode() != null
                                    && areasSectionResultBean.getErrorCode().equals("0")) {
                                handler.sendEmptyMessage(14);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            };

            // Any type outside 0 to 2 makes no request. The store for that type then stays empty,
            // so every call repeats this no-op.
            switch (type) {
                case 0:
                    ServiceProvider.saleService().getAreasSection(requestBean).enqueue(callback);
                    break;
                case 1:
                    ServiceProvider.rentService().getAreasSection(requestBean).enqueue(callback);
                    break;
                case 2:
                    ServiceProvider.newHouseService().getNewAreasSection(requestBean).enqueue(callback);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Untyped building price ranges from the building service, stored through saveBuildingPrices
     * and signalled with message 12. These are kept apart from the per-type lists of
     * loadPricesSectionByType.
     */
    public static void loadPricesSection(final String token, final MyApplication app) {
        final ApiService api = new ApiService();
        if (api.getBuildingPrices().size() == 0) {
            CityBean requestBean = new CityBean();
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setToken(token);

            ServiceProvider.buildingService().getPricesSection(requestBean).enqueue(new BaseCallBack<PricesSectionResult>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(PricesSectionResult result) {
                    if (result.getPricesSection() != null) {
                        api.saveBuildingPrices(result.getPricesSection());

                        Handler mHandler = app.getMainHandler();
                        if (mHandler != null) {
                            if (result.getErrorCode() != null
                                    && result.getErrorCode().equals("0")) {
                                mHandler.sendEmptyMessage(12);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });

        }
    }


    /**
     * The building types are read from the response's getHouseTypes() but stored through
     * saveBuildingTypes, separate from the per-type house types. A "0" code sends message 13.
     */
    public static void loadBuildingTypes(final String token, final MyApplication app) {
        final ApiService api = new ApiService();
        if (api.getBuildingTypes().size() == 0) {
            CityBean requestBean = new CityBean();
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setToken(token);

            ServiceProvider.buildingService().getBuildingTypes(requestBean).enqueue(new BaseCallBack<BuildingTypesResult>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(BuildingTypesResult buildingTypesResult) {
                    if (buildingTypesResult.getHouseTypes() != null) {
                        api.saveBuildingTypes(buildingTypesResult.getHouseTypes());

                        Handler mHandler = app.getMainHandler();
                        if (mHandler != null) {
                            if (buildingTypesResult.getErrorCode() != null
                                    && buildingTypesResult.getErrorCode().equals("0")) {
                                mHandler.sendEmptyMessage(13);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });

        }
    }


    /**
     * The request carries only the token. It never calls app.getCity(), so a null current city
     * does not stop this loader.
     */
    public static void loadOpenCities(final String token, final MyApplication app) {
        final ApiService api = new ApiService();
        if (api.getOpenCities().size() == 0) {
            BaseRequest requestBean = new BaseRequest();
            requestBean.setToken(token);

            ServiceProvider.basicService().getOpenCities(requestBean).enqueue(new BaseCallBack<OpenCitiesResultBean>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(OpenCitiesResultBean openCitiesResultBean) {
                    if (openCitiesResultBean.getCities() != null) {
                        // A "0" code then sends message 16.
                        api.saveOpenCities(openCitiesResultBean.getCities());

                        Handler mHandler = app.getMainHandler();
                        if (mHandler != null) {
                            if (openCitiesResultBean.getErrorCode() != null
                                    && openCitiesResultBean.getErrorCode().equals("0")) {
                                mHandler.sendEmptyMessage(16);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });

        }
    }

    /**
     * Only types 0 (sale) and 1 (rent) make a request. Any other type, 2 included, builds the
     * request but sends nothing, and the deck list for it stays empty.
     */
    public static void loadDecksSection(final String token, final MyApplication app, final int type) {
        final ApiService api = new ApiService();
        if (api.getDecks(type).size() == 0) {
            CityBean requestBean = new CityBean();
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setToken(token);

            BaseCallBack decksSectionSecondCallback = new BaseCallBack<DecksSectionResultBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(DecksSectionResultBean decksSectionResultBean) {
                    if (decksSectionResultBean.getDecks() != null) {
                        api.saveDecks(decksSectionResultBean.getDecks(), type);
                        Handler handler = app.getMainHandler();
                        if (handler != null) {
                            if (decksSectionResultBean.getErrorCode() != null
                                    && decksSectionResultBean.getErrorCode().equals("0")) {
                                // Message 23 is shared by both types, so the handler cannot tell
                                // from the message alone which type was filled.
                                handler.sendEmptyMessage(23);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            };
            switch (type) {
                case 0:
                    ServiceProvider.saleService().getDecksSection(requestBean).enqueue(decksSectionSecondCallback);
                    break;
                case 1:
                    ServiceProvider.rentService().getDecksSection(requestBean).enqueue(decksSectionSecondCallback);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Types 0 and 2 both call the sale service's direction endpoint, but the result is stored
     * under the type passed in. For example, type 2 saves through saveDirections(list, 2). A "0"
     * code sends message 22.
     */
    public static void loadDirectSection(final String token, final MyApplication app, final int type) {
        final ApiService api = new ApiService();
        if (api.getDirections(type).size() == 0) {
            CityBean requestBean = new CityBean();
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setToken(token);

            BaseCallBack directSectionCallback = new BaseCallBack<DirectSectionResultBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(DirectSectionResultBean directSectionResultBean) {
                    if (directSectionResultBean.getDirectSection() != null) {
                        api.saveDirections(directSectionResultBean.getDirectSection(), type);
                        Handler handler = app.getMainHandler();
                        if (handler != null) {
                            if (directSectionResultBean.getErrorCode() != null
                                    && directSectionResultBean.getErrorCode().equals("0")) {
                                handler.sendEmptyMessage(22);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            };

            // With no default branch, any type other than 0, 1 or 2 falls through and makes no
            // request.
            switch (type) {
                case 0:
                    ServiceProvider.saleService().getDirectSection(requestBean).enqueue(directSectionCallback);
                    break;
                case 1:
                    ServiceProvider.rentService().getDirectSection(requestBean).enqueue(directSectionCallback);
                    break;
                case 2:
                    ServiceProvider.saleService().getDirectSection(requestBean).enqueue(directSectionCallback);
                    break;
            }


        }
    }


    /**
     * As with directions, type 2 uses the sale service while its result is kept under type 2. A
     * "0" code sends message 24.
     */
    public static void loadHouseTypes(final String token, final MyApplication app, final int type) {
        final ApiService api = new ApiService();
        if (api.getHouseTypes(type).size() == 0) {
            CityBean requestBean = new CityBean();
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setToken(token);

            BaseCallBack houseTypesCallback = new BaseCallBack<HouseTypesResultBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(HouseTypesResultBean houseTypesResultBean) {
                    if (houseTypesResultBean.getHouseTypes() != null) {
                        api.saveHouseTypes(houseTypesResultBean.getHouseTypes(), type);
                        Handler handler = app.getMainHandler();
                        if (handler != null) {
                            if (houseTypesResultBean.getErrorCode() != null
                                    && houseTypesResultBean.getErrorCode().equals("0")) {
                                handler.sendEmptyMessage(24);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            };


            switch (type) {
                case 0:
                    ServiceProvider.saleService().getHouseTypes(requestBean).enqueue(houseTypesCallback);
                    break;
                case 1:
                    ServiceProvider.rentService().getHouseTypes(requestBean).enqueue(houseTypesCallback);
                    break;
                case 2:
                    ServiceProvider.saleService().getHouseTypes(requestBean).enqueue(houseTypesCallback);
                    break;
            }
        }
    }


    /**
     * Every type uses the sale service's getTradeTags, and the tag list is saved under the given
     * type. A "0" code sends message 34.
     */
    public static void loadHouseTags(final String token, final MyApplication app, final int type) {
        final ApiService api = new ApiService();
        if (api.getHouseTags(type).size() == 0) {
            CityBean requestBean = new CityBean();
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setToken(token);

            BaseCallBack houseTagsCallback = new BaseCallBack<HouseTagsResultBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(HouseTagsResultBean houseTagsResultBean) {
                    if (houseTagsResultBean.getTagList() != null) {
                        api.saveHouseTags(houseTagsResultBean.getTagList(), type);
                        Handler handler = app.getMainHandler();
                        if (handler != null) {
                            if (houseTagsResultBean.getErrorCode() != null
                                    && houseTagsResultBean.getErrorCode().equals("0")) {
                                handler.sendEmptyMessage(34);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            };

            ServiceProvider.saleService().getTradeTags(requestBean).enqueue(houseTagsCallback);
        }
    }


    /**
     * Lease ways come from the rent service only and are untyped. A "0" code sends message 25.
     */
    public static void loadLeaseWays(final String token, final MyApplication app) {
        final ApiService api = new ApiService();
        if (api.getLeaseWays().size() == 0) {
            CityBean requestBean = new CityBean();
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setToken(token);

            ServiceProvider.rentService().getLeaseWays(requestBean).enqueue(new BaseCallBack<LeaseWayResultBean>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(LeaseWayResultBean result) {
                    if (result.getLeaseWays() != null) {
                        api.saveLeaseWays(result.getLeaseWays());

                        Handler mHandler = app.getMainHandler();
                        if (mHandler != null) {
                            if (result.getErrorCode() != null
                                    && result.getErrorCode().equals("0")) {
                                mHandler.sendEmptyMessage(25);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }

    /**
     * Type 0 uses the sale service, 1 the rent service, and 2 the rent service's
     * getNewPricesSection. Results are saved through savePrices under the type, and message 20 is
     * sent on "0".
     */
    public static void loadPricesSectionByType(final String token, final MyApplication app, final int type) {
        final ApiService api = new ApiService();
        if (api.getPriceSections(type).size() == 0) {
            CityBean requestBean = new CityBean();
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setToken(token);

            BaseCallBack callback = new BaseCallBack<PricesSectionResultBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(PricesSectionResultBean pricesSectionResultBean) {
                    if (pricesSectionResultBean.getPricesSection() != null) {
                        api.savePrices(pricesSectionResultBean.getPricesSection(), type);


                        Handler mHandler = app.getMainHandler();
                        if (mHandler != null) {
                            if (pricesSectionResultBean.getErrorCode() != null
                                    && pricesSectionResultBean.getErrorCode().equals("0")) {
                                mHandler.sendEmptyMessage(20);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            };

            // A type outside 0 to 2 builds the request and the callback but never enqueues it.
            switch (type) {
                case 0:
                    ServiceProvider.saleService().getPricesSection(requestBean).enqueue(callback);
                    break;
                case 1:
                    ServiceProvider.rentService().getPricesSection(requestBean).enqueue(callback);
                    break;
                case 2:
                    ServiceProvider.rentService().getNewPricesSection(requestBean).enqueue(callback);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Fetches regions and then starts a board load for each one. This method sends no handler
     * message itself; the board loads send theirs.
     */
    public static void loadRegions(final String token, final MyApplication app) {
        final ApiService api = new ApiService();
        // The list is captured so the callback can append to it. It was empty at the check, so
        // after addAll the loop walks the regions just fetched.
        final ArrayList<Region> regions = api.getRegions();
        if (regions.size() == 0) {
            CityBean requestBean = new CityBean();
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setToken(token);
            // The try covers only building and enqueueing the call. Exceptions thrown later inside
            // onSuccess run outside this block.
            try {
                ServiceProvider.basicService().getRegions(requestBean).enqueue(new BaseCallBack<RegionsResultBean>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(RegionsResultBean regionsResultBean) {
                        if (regionsResultBean.getRegions() != null) {
                            api.saveRegions(regionsResultBean.getRegions());
                            regions.addAll(regionsResultBean.getRegions());

                            for (final Region region : regions) {
                                // This makes one boards request per region, each skipped if that
                                // region already has boards stored. With five regions and none
                                // stored, up to five requests are made, and message 11 may arrive
                                // up to five times.
                                loadBoards(token, app, region);
                            }
                        }

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Boards are stored per region code. The request carries the city domain, the region code and
     * the token.
     */
    public static void loadBoards(final String token, final MyApplication app, final Region region) {
        final ApiService api = new ApiService();
        if (api.getBoards(region.getCode()).size() == 0) {
            BoardBean requestBean = new BoardBean();
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setRegionCode(region.getCode());
            requestBean.setToken(token);

            ServiceProvider.basicService().getBoards(requestBean).enqueue(new BaseCallBack<BoardsResultBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(BoardsResultBean result) {
                    // Only the response itself is null-checked, not its board list, before the
                    // list is saved under region.getCode().
                    if (result != null) {
                        api.saveBoards(result.getBoards(), region.getCode());
                        Handler mHandler = app.getMainHandler();
                        if (mHandler != null) {
                            if (result.getErrorCode() != null
                                    && result.getErrorCode().equals("0")) {
                                mHandler.sendEmptyMessage(11);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }

    /**
     * Room types from the basic service; a "0" code sends message 19.
     */
    public static void loadRoomTypes(final String token, final MyApplication app) {
        final ApiService api = new ApiService();
        if (api.getRoomTypes().size() == 0) {
            CityBean requestBean = new CityBean();
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setToken(token);

            ServiceProvider.basicService().getRoomTypes(requestBean).enqueue(new BaseCallBack<RoomTypesResultBean>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(RoomTypesResultBean roomTypesResultBean) {
                    if (roomTypesResultBean.getRoomTypes() != null) {
                        api.saveRoomTypes(roomTypesResultBean.getRoomTypes());

                        Handler handler = app.getMainHandler();
                        if (handler != null) {
                            if (roomTypesResultBean.getErrorCode() != null
                                    && roomTypesResultBean.getErrorCode().equals("0")) {
                                handler.sendEmptyMessage(19);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }

    /**
     * School types come from the school service; a "0" code sends message 32.
     */
    public static void loadSchoolTypes(final String token, final MyApplication app) {
        final ApiService api = new ApiService();
        if (api.getSchoolTypes().size() == 0) {
            CityBean requestBean = new CityBean();
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setToken(token);

            ServiceProvider.schoolService().getSchoolType(requestBean).enqueue(new BaseCallBack<SchoolTypeResult>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(SchoolTypeResult result) {
                    if (result.getTypes() != null) {
                        api.saveSchoolTypes(result.getTypes());

                        Handler mHandler = app.getMainHandler();
                        if (mHandler != null) {
                            if (result.getErrorCode() != null
                                    && result.getErrorCode().equals("0")) {
                                mHandler.sendEmptyMessage(32);
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }

    /**
     * Lines are requested with their stations and coordinates embedded. The stations saved below
     * are read from each line's own getStations(), and no separate station request is made.
     */
    public static void loadSubwayLines(final String token, final MyApplication app) {
        final ApiService api = new ApiService();
        final ArrayList<SubwayLine> lines = api.getSubwayLines();
        if (lines.size() == 0) {
            SubwayLineBean requestBean = new SubwayLineBean();
            requestBean.setCity(app.getCity().getDomain());
            requestBean.setIsWithStaions(true);
            requestBean.setIsWithCoord(true);
            requestBean.setToken(token);

            ServiceProvider.subwayService().getSubwayLines(requestBean).enqueue(new BaseCallBack<SubwayLineResultBean>() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(SubwayLineResultBean result) {
                    // No error code is checked on this path. Message 17 is sent once for each line
                    // whose stations get saved; for example, three lines with stations and none
                    // stored give three saves and three messages.
                    if (result != null) {
                        if (result.getLines() != null) {
                            // The list was empty at the check, so the loop covers exactly the
                            // fetched lines. The lines are saved before any of their stations.
                            lines.addAll(result.getLines());
                            api.saveSubwayLines(result.getLines());
                            for (final SubwayLine line : lines) {
                                if (api.getSubwayStations(line.getId()).size() == 0) {
                                    // Each line has its own try, so an exception while saving one
                                    // line's stations does not stop the remaining lines.
                                    try {
                                        ArrayList<SubwayStation> temp = line.getStations();
                                        if (temp != null) {
                                            api.saveSubwayStations(temp, line.getId());

                                            Handler mHandler = app.getMainHandler();
                                            if (mHandler != null) {
                                                mHandler.sendEmptyMessage(17);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }

                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }


    /**
     * Does the same per-line save as the loop in loadSubwayLines, but on the caller's thread and
     * without a handler message. It returns "0" whether stations were saved, already present or
     * failed with a printed exception.
     */
    public static String loadSubwayStations(final SubwayLine line) {
        final ApiService api = new ApiService();
        if (api.getSubwayStations(line.getId()).size() == 0) {
            try {
                ArrayList<SubwayStation> temp = line.getStations();
                if (temp != null) {
                    api.saveSubwayStations(temp, line.getId());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "0";
    }

    /**
     * Builds four sort options on the caller's thread when none are stored. The loop maps i = 1 to
     * 4 to a label and the code String.valueOf(i): "1" and "2" sort by total price high-to-low and
     * low-to-high, "3" and "4" by area large-to-small and small-to-large. The list is then saved.
     */
    public static String initSortOptions() {
        ApiService api = new ApiService();
        ArrayList<TreeItem> options = api.getSortOptions();
        if (options.size() == 0) {
            for (int i = 1; i < 5; i++) {
                TreeItem option = new TreeItem();
                switch (i) {
                    case 1:
                        option.setName("总价由高到低");
                        option.setCode(String.valueOf(1));
                        options.add(option);
                        break;
                    case 2:
                        option.setName("总价由低到高");
                        option.setCode(String.valueOf(2));
                        options.add(option);
                        break;
                    case 3:
                        option.setName("面积由大到小");
                        option.setCode(String.valueOf(3));
                        options.add(option);
                        break;
                    case 4:
                        option.setName("面积由小到大");
                        option.setCode(String.valueOf(4));
                        options.add(option);
                        break;

                    default:
                        break;
                }

            }
            if (options != null)
                try {
                    // Exceptions from saving are printed and swallowed, so the method still
                    // returns "0".
                    api.saveSortOptions(options);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return "0";
    }

    /**
     * Builds the same four options on a background thread, then sends message 30 from
     * onPostExecute only when a list was built and saved in this run.
     */
    public static void initSortOptionsAsync(final MyApplication app) {
        new AsyncTask<Void, Void, ArrayList<TreeItem>>() {

            @Override
            protected ArrayList<TreeItem> doInBackground(Void... params) {
                // Runs off the main thread, so the ApiService reads and writes in buildSortOptions
                // do not block the UI.
                return buildSortOptions(params);
            }

            // Runs on the main thread after doInBackground, with its return value.
            protected void onPostExecute(ArrayList<TreeItem> options) {
                notifySortOptionsLoaded(options);
            }

            // Same construction as initSortOptions. The difference is that it returns the saved
            // list, or null when nothing was built.
            protected ArrayList<TreeItem> buildSortOptions(Void... params) {
                ApiService api = new ApiService();
                ArrayList<TreeItem> options = api.getSortOptions();
                if (options.size() == 0) {
                    for (int i = 1; i < 5; i++) {
                        TreeItem option = new TreeItem();
                        switch (i) {
                            case 1:
                                option.setName("总价由高到低");
                                option.setCode(String.valueOf(1));
                                options.add(option);
                                break;
                            case 2:
                                option.setName("总价由低到高");
                                option.setCode(String.valueOf(2));
                                options.add(option);
                                break;
                            case 3:
                                option.setName("面积由大到小");
                                option.setCode(String.valueOf(3));
                                options.add(option);
                                break;
                            case 4:
                                option.setName("面积由小到大");
                                option.setCode(String.valueOf(4));
                                options.add(option);
                                break;

                            default:
                                break;
                        }

                    }
                    if (options != null)
                        try {
                            api.saveSortOptions(options);
                            return options;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
                // Reached when options were already stored or when saving threw. Either way,
                // onPostExecute gets null and sends no message 30.
                return null;
            }

            protected void notifySortOptionsLoaded(ArrayList<TreeItem> options) {
                Handler handler = app.getMainHandler();
                // A null list here means nothing new was saved, so the handler is not told that
                // options loaded.
                if (handler != null && options != null) {
                    handler.sendEmptyMessage(30);
                }
            }
        }.execute();
    }


}
