/*
 * Shows the address list for the user identified by the stored token and lets them use, set as
 * default, edit, delete or add an address. request() fetches the list and, on success, builds a
 * fresh AddressAdapter, switches between the list and an empty placeholder, and installs the
 * IAddress callbacks. After a successful set-default, delete, or an editor result, request() runs
 * again to reload the whole list from the server. When the screen is opened with the isfromorder
 * extra, tapping use returns the chosen address to the caller with result code 2 and closes the
 * screen.
 */
package com.cyvatra.youchi.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.BaseActivity;
import com.cyvatra.youchi.adapter.AddressAdapter;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.vo.Address;

import java.util.ArrayList;
import java.util.HashMap;

public class AddressmanageActivity extends BaseActivity {
    TextView tvBack;
    TextView tvTitle;
    ListView lvAddress;
    TextView tvAddAddress;
    ArrayList<String> mData = new ArrayList<>();
    AddressAdapter mAddressAdapter;
    /**
     * Holds the latest response from request(). The callbacks index its data list by adapter
     * position, so it must match what the adapter shows.
     */
    Address mAddress;
    LinearLayout ll_nodata;
    /**
     * Decides whether use() returns an address to the caller.
     */
    boolean isFromOrder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressmanage);
        // Must run after setContentView so the layout's views exist. It fills the view fields and
        // click handlers through AddressmanageActivity_ViewBinding.
        ButterKnife.bind(this);
        tvTitle.setText("地址管理");
        request();
        // Only the key's presence matters, so any value, even false, turns on return-to-order
        // mode.
        if (getIntent().hasExtra("isfromorder")) {
            isFromOrder = true;
        }
    }

    /**
     * Reloads the address list. It runs at startup, after a successful default change or delete,
     * and after the editor returns result 3.
     */
    private void request() {
        HashMap<String, Object> params = new HashMap<>();
        String token = PreferenceUtils.getString(this, "token");
        params.put("token", token);
        HttpRequest.getInstance().doTaskGet(this, "https://shop.example:443/user/userAddress/getAddressList",
                params, Address.class, new HttpRequest.OnResult() {
            @Override
            public void onSuccess(Object ojb) {
                try {
                    mAddress = (Address) ojb;
                    // Each reload creates a new adapter and callbacks, replacing the previous ones
                    // on the list view.
                    mAddressAdapter = new AddressAdapter();
                    mAddressAdapter.setLayoutInflater(getLayoutInflater());
                    lvAddress.setAdapter(mAddressAdapter);
                    mAddressAdapter.update(mAddress.getData());
                    // With zero addresses the placeholder shows and the list hides. Any other
                    // count does the reverse.
                    if (mAddressAdapter.getCount() == 0) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        lvAddress.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.GONE);
                        lvAddress.setVisibility(View.VISIBLE);
                    }
                    mAddressAdapter.setIAddress(new AddressAdapter.IAddress() {
                        @Override
                        public void use(int position) {
                            // Outside the order flow, tapping use does nothing.
                            if (isFromOrder) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", mAddress.getData().get(position));
                                intent.putExtras(bundle);
                                // The caller receives result code 2, with the selected Address
                                // data entry stored as a Serializable under "data".
                                setResult(2, intent);
                                finish();
                            }
                        }

                        @Override
                        public void select(int position) {
                            // Choosing the address that is already the default sends no request.
                            if (mAddress.getData().get(position).isDefaultX()) {
                                return;
                            }
                            HashMap params = new HashMap<>();
                            params.put("addressId", mAddress.getData().get(position).getId() + "");
                            HttpRequest.getInstance().doTaskPostToString(AddressmanageActivity.this, "https://shop.example:443/user/userAddress/setDefaultAddress",
                                    params, new HttpRequest.OnResult() {
                                        @Override
                                        public void onSuccess(Object ojb) {
                                            // The list is reloaded rather than patched locally, so
                                            // the default flags shown come from the server.
                                            request();
                                        }

                                        @Override
                                        public void onFail(String error) {
                                            ShowToast(error);
                                        }

                                    });
                        }

                        @Override
                        public void edit(int position) {
                            Bundle bundle = new Bundle();
                            // Type "1" opens EditAddressActivity in edit mode, while
                            // onTvAddAddressClicked sends "0". Each value is passed as text, so a
                            // null field arrives as the string "null".
                            bundle.putString("type", "1");
                            bundle.putString("postalCode", mAddress.getData().get(position).getPostalCode() + "");
                            bundle.putString("consignee", mAddress.getData().get(position).getConsignee() + "");
                            bundle.putString("addressDetail", mAddress.getData().get(position).getAddressDetail() + "");
                            bundle.putString("phone", mAddress.getData().get(position).getPhone() + "");
                            bundle.putString("addressId", mAddress.getData().get(position).getId() + "");
                            // Request code 3 matches the check in onActivityResult.
                            gotoActivityWithDataForResult(AddressmanageActivity.this, EditAddressActivity.class, bundle, 3, false);
                        }

                        @Override
                        public void delete(final int position) {
                            HashMap params = new HashMap<>();
                            params.put("addressId", mAddress.getData().get(position).getId() + "");
                            HttpRequest.getInstance().doTaskPostToString(AddressmanageActivity.this, "https://shop.example:443/user/userAddress/deleteAddress",
                                    params, new HttpRequest.OnResult() {
                                        @Override
                                        public void onSuccess(Object ojb) {
                                            try {
                                                ShowToast("已删除");
                                                mData.remove(mAddress.getData().get(position));
                                                mAddressAdapter.notifyDataSetChanged();
                                                // The reload brings the displayed list in line with
                                                // the server after the delete.
                                                request();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFail(String error) {
                                            ShowToast(error);
                                        }
                                    });
                        }
                    });
                } catch (Exception e) {
                    // An exception while building the list is printed and swallowed, leaving the
                    // screen as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
                ShowToast(error);
            }
        });
    }

    public void onTvBackClicked() {
        finish();
    }

    /**
     * Opens the editor in add mode with the same request code 3 used for edits, so both paths end
     * in a reload.
     */
    public void onTvAddAddressClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        gotoActivityWithDataForResult(this, EditAddressActivity.class, bundle, 3, false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 3 from the editor triggers a reload. A cancelled editor returns
        // RESULT_CANCELED and leaves the list untouched.
        if (requestCode == 3 && resultCode == 3) {
            request();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
