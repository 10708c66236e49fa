/*
 * Loads a tab-separated asset once into in-memory lookups and answers region queries from them.
 * Each row becomes a CityInfo whose name is column 0 and whose code is column 1. Rows are grouped
 * under a province key made from the first two characters of column 0 plus "0000". The first row
 * of each group supplies the province entry's code from column 2. The getters read the maps as
 * filled so far, so loadFromAssets must run before they return data.
 */
package unnamed;

import android.text.TextUtils;

import cn.fennevik.app.FenneVikApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class CityManager {
    
    /**
     * Created eagerly; it is also the lock object used while loading.
     */
    private static CityManager instance = new CityManager();
    /**
     * Set only after the file has been read through, so a failed open is retried on the next call.
     */
    private boolean loaded = false;
    /**
     * Maps each province key to its rows, in file order.
     */
    private Map<String, List<CityInfo>> citiesByProvince;
    /**
     * Maps each province key to its province entry; used only to spot the first row for each key.
     */
    private Map<String, CityInfo> provinceByCode;
    /**
     * Maps column 1 of a row to that row's entry; a later row with the same value replaces the
     * earlier one.
     */
    private Map<String, CityInfo> cityByName;

    /**
     * Province entries, in the order their keys first appear in the file.
     */
    private List<CityInfo> provinces;

    private CityManager() {
        citiesByProvince = new HashMap<>();
        provinceByCode = new HashMap<>();
        provinces = new ArrayList<>();
        cityByName = new HashMap<>();
    }

    public static CityManager getInstance() {
        return instance;
    }

    public List<CityInfo> getCitiesOfProvince(String provinceCode) {
        // Returns null for a key with no rows, or when called before loading.
        return citiesByProvince.get(provinceCode);
    }

    public List<CityInfo> getProvinces() {
        return provinces;
    }

    /**
     * Handles only six-character codes. For example, "630101" gives key "630000", and the result
     * joins the province entry's code and the code of the row whose name is "630101" with a space.
     * A part that finds no match stays empty, so missing both gives " ". Any other length, and
     * empty input, give "".
     */
    public String getFullAddress(String code) {
        String provinceCode = "";
        String cityCode = "";
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        if (code.length() == 6) {
            for (CityInfo c : provinces) {
                if (c.getName().equals(code.substring(0, 2) + "0000")) {
                    provinceCode = c.getCode();
                    break;
                }
            }
            List<CityInfo> cities = getCitiesOfProvince(code.substring(0, 2) + "0000");
            // An unknown province key iterates an empty list instead of null.
            for (CityInfo c : cities != null ? cities : new ArrayList<CityInfo>()) {
                if (c.getName().equals(code)) {
                    cityCode = c.getCode();
                    break;
                }
            }
            return provinceCode + " " + cityCode;
        }
        return "";
    }

    public CityInfo getCityByName(String cityName) {
        return cityByName.get(cityName);
    }

    /**
     * The four province names tested here return fixed codes and ignore city. Any other province
     * returns column 0 of the row whose column 1 equals city.
     */
    public String resolveCityCode(String province, String city) {
        if ("北京市".equals(province)) {
            return "110100";
        } else if ("天津市".equals(province)) {
            return "120100";
        } else if ("上海市".equals(province)) {
            return "310100";
        } else if ("重庆市".equals(province)) {
            return "500100";
        }
        return cityByName.get(city).getName();
    }

    public void loadFromAssets() {
        // Checked once outside the lock and again inside it, so callers that arrive together load
        // the file only once.
        if (!loaded) {
            synchronized (instance) {
                try {
                    if (!loaded) {
                        InputStream is = FenneVikApplication.getInstance().getResources().getAssets().open("citynospace.txt");
                        Scanner sc = null;
                        try {
                            sc = new Scanner(is);
                            while (sc.hasNext()) {
                                String s = sc.nextLine();
                                if (s != null && !s.isEmpty()) {
                                    String[] columns = s.split("\t");
                                    // Rows with fewer than three columns are skipped, and extra
                                    // columns are ignored.
                                    if (columns != null && columns.length > 2) {
                                        CityInfo cityInfo = new CityInfo();
                                        cityInfo.setName(columns[0]);
                                        cityInfo.setCode(columns[1]);
                                        // For example, column 0 "630101" gives key "630000";
                                        // column 0 needs at least two characters or substring
                                        // throws.
                                        String provinceName = columns[0].substring(0, 2) + "0000";

                                        // add province
                                        if (provinceByCode.get(provinceName) == null) {
                                            CityInfo provinceInfo = new CityInfo();
                                            provinceInfo.setName(provinceName);
                                            provinceInfo.setCode(columns[2]);
                                            provinceByCode.put(provinceName, provinceInfo);
                                            provinces.add(provinceInfo);
                                        }

                                        List<CityInfo> cities = citiesByProvince.get(provinceName);
                                        if (cities == null) {
                                            cities = new ArrayList<>();
                                            citiesByProvince.put(provinceName, cities);
                                        }
                                        cities.add(cityInfo);
                                        cityByName.put(columns[1], cityInfo);
                                    }
                                }
                            }
                        } finally {
                            if (sc != null) {
                                // Closing the Scanner also closes the asset stream it wraps.
                                sc.close();
                            }
                        }
                        loaded = true;
                    }
                } catch (IOException e) {
                    // Only open can raise this here, because Scanner keeps read errors to itself;
                    // the maps then stay empty and loaded stays false.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Console check that loads the data and prints the code of the first row under key "630000".
     * It then prints every row, grouped by province in file order.
     */
    public static void main(String[] args) throws Exception {
        getInstance().loadFromAssets();
        System.out.println(getInstance().getCitiesOfProvince("630000").get(0).getCode());
        for (CityInfo c : getInstance().getProvinces()) {
            for (CityInfo ci : getInstance().getCitiesOfProvince(c.getName())) {
                System.out.println(ci.getName() + " " + ci.getCode());
            }
        }
    }
}
