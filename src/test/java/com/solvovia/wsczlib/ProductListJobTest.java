/*
 * After login, lists product gem_1 on the server and its store SKU on the billing client, then
 * queries the product list. The single result must carry the store's price as text.
 */
package com.solvovia.wsczlib;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.lorneren.open.ErrorInfo;
import com.lorneren.open.ProductInfo;
import com.lorneren.openapi.QueryProductCallback;
import com.lorneren.openapi.SDKManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ProductListJobTest extends JobTest {

    @Test
    public void productListCarriesTheStorePrice() throws Exception {
        login();
        // The server maps gem_1 to SKU com.game.gem1 at 499.
        host.server.addProduct("gem_1", "com.game.gem1", 499, "USD");
        // The store lists the SKU at 4990000 millionths, which gives the "4.99" asserted below.
        BillingClient.setProduct("com.game.gem1", "Gems", 4990000, "USD");
        AtomicReference<List<ProductInfo>> found = new AtomicReference<>();
        SDKManager.getInstance().getProductList(host.activity, Arrays.asList("gem_1"), new QueryProductCallback() {
            @Override
            public void onQuerySuccess(List<ProductInfo> products) {
                found.set(products);
            }

            @Override
            public void onQueryFailed(ErrorInfo errorInfo) {
            }
        });
        // The failure callback does nothing, so a failed query leaves found null and the test
        // fails at the size check.
        UnityHost.await(() -> found.get() != null);
        assertEquals(1, found.get().size());
        assertEquals("gem_1", found.get().get(0).getProductId());
        assertEquals("4.99", found.get().get(0).getPrice());
    }
}
