/*
 * Runs the password reset request for ForgotPasswordFragment and reports its course through three
 * LiveData streams of ConsumableEvent: progress on and off, an error text, and the server's
 * message on success. An empty email is rejected locally with a string resource and never reaches
 * UserRepository. The constructor throws on any null argument.
 */
package ng.zama.zama.ui.forgotpassword;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import ng.zama.zama.R;
import ng.zama.zama.common.SchedulerProvider;
import ng.zama.zama.common.ConsumableEvent;
import ng.zama.zama.common.ResponseUtils;
import ng.zama.zama.common.StringUtils;
import ng.zama.zama.data.dto.SingleResponse;
import ng.zama.zama.data.provider.UserRepository;

public final class ForgotPasswordViewModel extends AndroidViewModel {
    /**
     * Kept as its own field to load the empty-email message.
     */
    private final Application application;
    private final UserRepository userRepository;
    private final SchedulerProvider appSchedulers;
    /**
     * Every request subscription is added here; onCleared() calls clear() on it before the superclass's onCleared().
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final MutableLiveData<ConsumableEvent<Boolean>> progressLiveData = new MutableLiveData<>();
    private final MutableLiveData<ConsumableEvent<String>> errorLiveData = new MutableLiveData<>();
    /**
     * Carries the success message; the fragment shows it in a dialog and then clears the parent
     * back stack.
     */
    private final MutableLiveData<ConsumableEvent<String>> messageLiveData = new MutableLiveData<>();

    public ForgotPasswordViewModel(Application app, UserRepository userRepository, SchedulerProvider appSchedulers) {
        super(app);
        // super(app) has already run by the time these checks throw.
        Intrinsics.checkParameterIsNotNull(app, "app");
        Intrinsics.checkParameterIsNotNull(userRepository, "userRepository");
        Intrinsics.checkParameterIsNotNull(appSchedulers, "appSchedulers");
        this.application = app;
        this.userRepository = userRepository;
        this.appSchedulers = appSchedulers;
    }

    @Override
    protected void onCleared() {
        this.disposables.clear();
        super.onCleared();
    }

    public final void requestPasswordReset(String email) {
        // A null email throws here, while an empty one takes the error branch below.
        Intrinsics.checkParameterIsNotNull(email, "email");
        if (StringUtils.isNullOrEmpty(email)) {
            // The empty-email text travels on the same stream as request errors, so the fragment
            // shows both in the same place.
            this.errorLiveData.setValue(new ConsumableEvent<>(this.application.getString(R.string.email_is_required)));
        } else {
            // The request runs on io() and its callbacks on mainThread(). Progress
            // true is sent from onSubscribe, and false from both onResponse and
            // onErrorHideProgress, so the spinner is hidden on either outcome.
            this.disposables.add(this.userRepository
                    .forgetPassword(email).subscribeOn(this.appSchedulers.io())
                    .observeOn(this.appSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<io.reactivex.disposables.Disposable>() {

                        @Override
                        public void accept(io.reactivex.disposables.Disposable disposable) {
                            onSubscribe(disposable);
                        }

                        public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            // postValue hands the update to the main thread, so it works from
                            // whichever thread runs the subscribe hook.
                            progressLiveData.postValue(new ConsumableEvent<>(true));
                        }
                    })
                    .doOnSuccess(new Consumer() {

                        @Override
                        public void accept(Object o) {
                            // The untyped Consumer casts its argument to SingleResponse;
                            // doOnSuccess runs this before the subscriber's onMessage.
                            onResponse((SingleResponse<Object>) o);
                        }

                        public final void onResponse(SingleResponse<Object> singleResponse) {
                            progressLiveData.postValue(new ConsumableEvent<>(false));

                        }
                    }).doOnError((Consumer<? super Throwable>) new Consumer() {

                        @Override
                        public void accept(Object o) {
                            onErrorHideProgress((Throwable) o);
                        }

                        public final void onErrorHideProgress(Throwable error) {
                            progressLiveData.postValue(new ConsumableEvent<>(false));

                        }
                    }).subscribe((Consumer<? super SingleResponse<Object>>) new Consumer() {

                        @Override
                        public void accept(Object o) {
                            onMessage((SingleResponse<Object>) o);
                        }

                        public final void onMessage(SingleResponse<Object> singleResponse) {
                            // singleResponse.message is passed on unchanged, and the fragment
                            // shows it in a dialog.
                            messageLiveData.setValue(new ConsumableEvent<>(singleResponse.message));

                        }
                    }, new Consumer() {

                        @Override
                        public void accept(Object o) {
                            onErrorMessage((Throwable) o);
                        }

                        public final void onErrorMessage(Throwable error) {
                            // ResponseUtils turns the request failure into text for the same error
                            // stream that carries the empty-email message.
                            errorLiveData.setValue(new ConsumableEvent<>(ResponseUtils.getErrorMessage(error)));

                        }
                    }));
        }
    }

    /**
     * The getters expose the mutable streams typed as LiveData, so only this class can set values.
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
