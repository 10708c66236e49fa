/*
 * Requests an agreement text from the API and shows it as formatted HTML in a single TextView.
 * initPage sets the title and starts the request at once, so the text stays empty until the reply
 * arrives.
 */
package cn.fennevik.ui.loginandregist;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.ProtocolModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.LongValueRequest;

/**
 *
 * 注册协议
 */

public class ProtocolActivity extends BaseFragmentActivity {

    @BindView(R.id.textview)
    TextView mTextview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.activity_protocol_title));
        initPush();
    }

    private void initPush() {
        // The request body is built from the fixed long value 1.
        String params = new LongValueRequest(1L).buildRequestBody();
        // bindToLifecycle ends the subscription along with the activity's lifecycle. observeOn
        // delivers onNext on the main thread, which setText requires.
        ApiManager.getInstance().getApiService().getAgreementDetail(params)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProtocolModel>(this) {
                    @Override
                    public void onNext(ProtocolModel protocolModel) {
                        showProtocol(protocolModel);
                    }

                    public void showProtocol(ProtocolModel protocol) {
                        // Html.fromHtml turns the content's markup into styled text instead of
                        // showing the tags literally.
                        mTextview.setText(Html.fromHtml(protocol.getContent()));
                    }
                });
    }
}
