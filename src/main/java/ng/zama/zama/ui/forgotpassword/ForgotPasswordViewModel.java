package ng.zama.zama.ui.forgotpassword;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import b.b.d.e_2;

import c.c.b.g_2;

import ng.zama.zama.R;
import ng.zama.zama.common.ApiServiceProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.provider.UserRepository;

/**
 * Checks the email, then runs the reset request. The outcome is reported only through the three
 * event LiveData fields.
 */
public final class ForgotPasswordViewModel extends AndroidViewModel {
    private final Application application;
    private final UserRepository userRepository;
    private final ApiServiceProvider appSchedulers;
    /**
     * Every request subscription is added here; a() calls c() on it before the superclass's a().
     */
    private final b.b.b.a_2 disposables = new b.b.b.a_2();
    /**
     * Values are wrapped in ConsumableEvent so the fragment acts on each one once, even though
     * LiveData hands its last value to every new observer.
     */
    private final MutableLiveData<ConsumableEvent<Boolean>> progressLiveData = new MutableLiveData<>();
    private final MutableLiveData<ConsumableEvent<String>> errorLiveData = new MutableLiveData<>();
    private final MutableLiveData<ConsumableEvent<String>> messageLiveData = new MutableLiveData<>();

    public ForgotPasswordViewModel(Application app, UserRepository userRepository, ApiServiceProvider appSchedulers) {
        super(app);
        g_2.b(app, "app");
        g_2.b(userRepository, "userRepository");
        g_2.b(appSchedulers, "appSchedulers");
        this.application = app;
        this.userRepository = userRepository;
        this.appSchedulers = appSchedulers;
    }

    @Override
    protected void a() {
        this.disposables.c();
        super.a();
    }

    /**
     * An empty address posts email_is_required as an error and sends no request.
     */
    public final void requestPasswordReset(String str) {
        g_2.b(str, "email");
        if (StringUtils.isNullOrEmpty(str)) {
            this.errorLiveData.b(new ConsumableEvent<>(this.application.getString(R.string.email_is_required)));
        } else {
            // The request runs on backgroundScheduler and its callbacks on mainScheduler. Progress
            // true is sent from onSubscribe, and false from both onResponse and
            // onErrorHideProgress, so the spinner is hidden on either outcome.
            this.disposables.a(this.userRepository
                    .forgotPassword(str).b(this.appSchedulers.backgroundScheduler())
                    .a(this.appSchedulers.mainScheduler())
                    .a((e_2<? super b.b.b.b_2>) new e_2<b.b.b.b_2>() {

                        @Override
                        public void accept(b.b.b.b_2 disposable) {
                            onSubscribe(disposable);
                        }

                        public final void onSubscribe(b.b.b.b_2 disposable) {
                            progressLiveData.a(new ConsumableEvent<>(true));
                        }
                    })
                    .b((e_2) new e_2() {

                        @Override
                        public void accept(Object o) {
                            onResponse((SingleResponse<Object>) o);
                        }

                        public final void onResponse(SingleResponse<Object> singleResponse) {
                            progressLiveData.a(new ConsumableEvent<>(false));

                        }
                    }).c((e_2<? super Throwable>) new e_2() {

                        @Override
                        public void accept(Object o) {
                            onErrorHideProgress((Throwable) o);
                        }

                        public final void onErrorHideProgress(Throwable error) {
                            progressLiveData.a(new ConsumableEvent<>(false));

                        }
                    }).a((e_2<? super SingleResponse<Object>>) new e_2() {

                        @Override
                        public void accept(Object o) {
                            onMessage((SingleResponse<Object>) o);
                        }

                        public final void onMessage(SingleResponse<Object> singleResponse) {
                            // singleResponse.message becomes the text of the fragment's dialog.
                            messageLiveData.b(new ConsumableEvent<>(singleResponse.message));

                        }
                    }, new e_2() {

                        @Override
                        public void accept(Object o) {
                            onErrorMessage((Throwable) o);
                        }

                        public final void onErrorMessage(Throwable error) {
                            // ResponseUtils.getErrorMessage turns the failure into the text shown
                            // in tv_error.
                            errorLiveData.b(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));

                        }
                    }));
        }
    }

    /**
     * The getters expose the fields as read-only LiveData so only this class posts events.
     */
    public final LiveData<ConsumableEvent<String>> getMessageLiveData() {
        return messageLiveData;
    }

    public final LiveData<ConsumableEvent<Boolean>> getProgressLiveData() {
        return progressLiveData;
    }

    public final LiveData<ConsumableEvent<String>> getErrorLiveData() {
        return errorLiveData;
    }
}
