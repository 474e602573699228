/*
 * Walks the address screens: adding an address through the area pickers and the map's place
 * search, then setting a default, editing, deleting, and handling an expired login. ShopFlow
 * helpers sign in, switch tabs, tap, open the screen a tap started and hand results back. Each
 * check of saved data reads the server's list through serverAddresses() rather than the screen.
 */
package com.cyvatra.youchi.order;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.my.AddressmanageActivity;
import com.cyvatra.youchi.activity.my.CityActivity;
import com.cyvatra.youchi.activity.my.EditAddressActivity;
import com.cyvatra.youchi.activity.my.LoginActivity;
import com.cyvatra.youchi.activity.my.MapActivity;
import com.cyvatra.youchi.activity.my.ProvinceActivity;
import com.cyvatra.youchi.activity.my.RegionActivity;
import com.cyvatra.youchi.activity.my.SearchLocationActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends ShopFlow {

    /**
     * Opens the address list from the Mine tab and waits until its adapter is set, which means the
     * first load has been handled.
     */
    private AddressmanageActivity addresses() {
        MainActivity main = tab(R.id.ll5);
        click(main.findViewById(R.id.ll_address_manage));
        AddressmanageActivity screen = open(main, AddressmanageActivity.class);
        waitFor("address list", () -> ((ListView) screen.findViewById(R.id.lv_address)).getAdapter() != null);
        return screen;
    }

    private JSONArray serverAddresses() {
        return (JSONArray) api("/user/userAddress/getAddressList");
    }

    @Test
    public void addAddressWithAreaPickersAndPlaceSearch() throws Exception {
        signIn();
        AddressmanageActivity list = addresses();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_nodata).getVisibility());
        click(list.findViewById(R.id.tv_add_address));
        EditAddressActivity edit = open(list, EditAddressActivity.class);
        ((EditText) edit.findViewById(R.id.tv_name)).setText("张三");
        ((EditText) edit.findViewById(R.id.tv_phone)).setText("13700000000");
        ((EditText) edit.findViewById(R.id.tv_detail_address)).setText("科技园1栋");
        click(edit.findViewById(R.id.tv_commit));
        // Committing with name, phone and detail but no area is refused with a toast first.
        waitToast("请选择地区");

        click(edit.findViewById(R.id.tv_area));
        ProvinceActivity province = open(edit, ProvinceActivity.class);
        // The pickers are chained: each pick opens the next level, and back() returns the results
        // in reverse, from region to city to province to the form. Indexes 2, 1 and 1 yield the
        // area asserted below.
        pick(province.findViewById(R.id.lv_province), 2);
        CityActivity city = open(province, CityActivity.class);
        pick(city.findViewById(R.id.lv_cities), 1);
        RegionActivity region = open(city, RegionActivity.class);
        pick(region.findViewById(R.id.lv_region), 1);
        back(city, region);
        back(province, city);
        back(edit, province);
        assertEquals("广东省-深圳市-南山区", text(edit, R.id.tv_area));
        click(edit.findViewById(R.id.tv_commit));
        // With an area but no location, the commit is still refused, this time with a toast asking
        // for a location.
        waitToast("请定位");

        click(edit.findViewById(R.id.tv_location));
        MapActivity map = open(edit, MapActivity.class);
        click(map.findViewById(R.id.tv_search));
        SearchLocationActivity search = open(map, SearchLocationActivity.class);
        EditText keyword = search.findViewById(R.id.ed_gotoSearch);
        // The keyword field is given focus before the search editor action is sent to it.
        shadowOf(search).setCurrentFocus(keyword);
        keyword.setText("中关村");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pick(search.findViewById(R.id.lv), 0);
        back(map, search);
        // Picking the first search result and going back sets the map's coordinates.
        assertEquals("纬度 39.9834  经度 116.316", text(map, R.id.tv_location));
        click(map.findViewById(R.id.tv_confirm));
        back(edit, map);
        click(edit.findViewById(R.id.tv_commit));
        // The screen finishing marks a successful save, after which the server holds the area id
        // and coordinates checked below.
        waitFor("saved", edit::isFinishing);
        JSONObject saved = serverAddresses().getJSONObject(0);
        assertEquals("张三", saved.getString("consignee"));
        assertEquals("440305", saved.getString("areaId"));
        assertEquals(39.9834, saved.getDouble("latitude"), 1e-6);
        // Returning to the list makes it reload to one row.
        back(list, edit);
        waitFor("list reloaded", () -> ((ListView) list.findViewById(R.id.lv_address)).getCount() == 1);
    }

    @Test
    public void editSetDefaultAndDeleteAddresses() throws Exception {
        signIn();
        addAddress("王芳");
        addAddress("李雷");
        AddressmanageActivity list = addresses();
        ListView rows = list.findViewById(R.id.lv_address);
        waitFor("rows", () -> rows.getChildCount() == 2);
        // Tapping the default control on the second row makes the server mark its second address
        // as the default.
        click(rows.getChildAt(1).findViewById(R.id.ll_default));
        waitFor("default moved", () -> serverAddresses().optJSONObject(1).optBoolean("default"));

        click(rows.getChildAt(0).findViewById(R.id.tv_edit));
        EditAddressActivity edit = open(list, EditAddressActivity.class);
        assertEquals("修改地址", text(edit, R.id.tv_title));
        // The edit form is filled from the server after it opens, so the test waits for the stored
        // name before changing it.
        waitFor("form filled", () -> text(edit, R.id.tv_name).equals("王芳"));
        ((EditText) edit.findViewById(R.id.tv_name)).setText("王小芳");
        click(edit.findViewById(R.id.tv_commit));
        waitToast("修改成功");
        assertEquals("王小芳", serverAddresses().getJSONObject(0).getString("consignee"));

        // Deleting the first row leaves the server and the list with one address, the second one
        // added.
        click(rows.getChildAt(0).findViewById(R.id.tv_delete));
        waitToast("已删除");
        assertEquals(1, serverAddresses().length());
        waitFor("one row left", () -> rows.getCount() == 1);
        assertTrue(visibleTexts(rows).contains("李雷"));

        // an expired login sends the user to log in again
        server.expireTokens();
        click(rows.getChildAt(0).findViewById(R.id.tv_edit));
        EditAddressActivity expired = open(list, EditAddressActivity.class);
        // Opening the form with an expired token shows the login-expired toast and starts the
        // login screen from the edit screen.
        waitToast("登录过期,请重新登陆");
        assertEquals(LoginActivity.class.getName(), nextStarted(expired).getComponent().getClassName());
    }
}
