/*
 * Drives real calls and inspects what a recording handler captured, one scenario per outcome: a
 * normal reply, a refusal, an HTTP error with an empty body, and a device with no active network.
 * The repository tests go through the shared client, while the 502 case builds its own client
 * aimed at a local JDK HTTP server. Each test reads the handler only after a callback has set its
 * which field, except the offline case, which expects the outcome to be there at once.
 */
package com.torvaria.isamba.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.torvaria.isamba.AppTest;
import com.torvaria.isamba.data.model.request.IDReq;
import com.torvaria.isamba.data.model.request.NasabahLoginReq;
import com.torvaria.isamba.data.model.response.MainBankCodesRes;
import com.torvaria.isamba.data.model.response.NasabahLoginRes;
import com.torvaria.isamba.data.remote.RetrofitExecute;
import com.torvaria.isamba.data.remote.RetrofitHelper;
import com.torvaria.isamba.data.remote.isamba.IsambaService;
import com.torvaria.isamba.data.repository.remote.MainRepo;
import com.torvaria.isamba.data.repository.remote.NasabahRepo;
import com.torvaria.isamba.main.base.BaseResponse;
import com.torvaria.isamba.utils.Callbacks;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

/** Every network call reaches exactly one of onSuccess, onFailed (server's message) or onError. */
public class RetrofitExecuteTest extends AppTest {

    /**
     * Records which callback ran and what it carried; a non-null which is the sign that the call
     * has finished, and the tests wait on exactly that.
     */
    static class Outcome<T> implements Callbacks.Handler<T> {
        String which;
        T body;
        String message;

        @Override
        public void onSuccess(T response) {
            which = "success";
            body = response;
        }

        @Override
        public void onFailed(BaseResponse response) {
            which = "failed";
            // A refusal keeps only the server's message, which is what the refusal test checks is
            // non-empty.
            message = response.getMessage();
        }

        @Override
        public void onError(String message) {
            which = "error";
            this.message = message;
        }
    }

    @Test
    public void successfulReplyReachesOnSuccess() {
        Outcome<MainBankCodesRes> out = new Outcome<>();
        MainRepo.getBankCodes(new IDReq(), out);
        // The reply arrives asynchronously, so the test blocks on the handler's state before
        // asserting.
        waitFor(() -> out.which != null);
        assertEquals("success", out.which);
        assertFalse(out.body.getData().isEmpty());
    }

    @Test
    public void refusalReachesOnFailedWithTheServersMessage() {
        NasabahLoginReq req = new NasabahLoginReq();
        req.setHp("089999999999");
        req.setPassword("salah");
        Outcome<NasabahLoginRes> out = new Outcome<>();
        NasabahRepo.nasabahLogin(req, out);
        waitFor(() -> out.which != null);
        assertEquals("failed", out.which);
        assertFalse(out.message.isEmpty());
    }

    @Test
    public void errorReplyWithoutAMessageReachesOnErrorWithItsStatus() throws Exception {
        // A proxy in front of the server answers 502 with an empty body.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A length of -1 sends the 502 with no response body, so there is no server message for
        // onFailed to carry.
        proxy.createContext("/", ex -> { ex.sendResponseHeaders(502, -1); ex.close(); });
        proxy.start();
        try {
            Outcome<MainBankCodesRes> out = new Outcome<>();
            // Port 0 let the system choose a free port; it is read back here to point a fresh
            // Retrofit client at this local server.
            IsambaService service = RetrofitHelper.init("http://127.0.0.1:" + proxy.getAddress().getPort()).create(IsambaService.class);
            // Calls RetrofitExecute directly with the service built above, bypassing the
            // repository layer.
            new RetrofitExecute<MainBankCodesRes>().enqueue(service.getBankCodes(new IDReq()), "test", "getBankCodes", out);
            waitFor(() -> out.which != null);
            assertEquals("error", out.which);
            // With no body to read, the expected text is the status code followed by its reason
            // phrase.
            assertEquals("HTTP 502 Bad Gateway", out.message);
        } finally {
            // Stopping in finally releases the port even when an assertion above fails.
            proxy.stop(0);
        }
    }

    @Test
    public void noNetworkReachesOnErrorWithoutSending() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app see the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Outcome<MainBankCodesRes> out = new Outcome<>();
        MainRepo.getBankCodes(new IDReq(), out);
        // No waiting here: the error must already be recorded when getBankCodes returns, so the
        // offline check happens before any request is queued.
        assertEquals("error", out.which);
        assertEquals("No Internet Connection", out.message);
    }
}
