/*
 * Signs a user in with Google, then checks the account against the app's backend and stores the
 * result locally. startSignIn launches the sign-in screen under request code 200, and the
 * activity's result goes to handleSignInResult. That method builds a UserModel from the account
 * and passes it to verifyAndSync, which shows a sync dialog and asks the server for the user by
 * id. A decrypted profile is saved and made current, while an empty reply or a 204 uploads the new
 * user instead. The static helpers move profile fields between UserModel, InfoConfigModel and
 * AppDataManager, and release cancels the pending request.
 */
package unnamed;

import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.gson.Gson;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.config.InfoLogin;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.database.entity.WeightTracker;
import com.solmerex.women.homeworkout.dialog.DialogSyncData;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import net.idik.lib.cipher.so.CipherClient;

public class GoogleLoginManager {
	public       Activity             activity;
	/**
	 * Only verifyAndSync's authenticate subscription is added here, so release can cancel it.
	 */
	public CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * Created lazily on the first verifyAndSync, reused afterwards, and dismissed on most outcomes
	 * and in release.
	 */
	public       DialogSyncData syncDialog;

	static {
		StringDecoder.decode(-227715167140185L);
	}

	public GoogleLoginManager(Activity activity) {
		this.activity = activity;

	}

	/**
	 * The logged-in flag and user JSON are saved before mergeInfoConfig runs, so the merge reads
	 * the new user's fields. A weight of 0 or less stops here. A weight of, say, 55.0 inserts a
	 * WeightTracker row stamped with the current date and its int form.
	 */
	public static void persistUser(GoogleLoginManager manager, UserModel user) {
		AppDataManager.getInstance(manager.activity).setLoggedIn(true);
		AppDataManager.getInstance(manager.activity).saveUserJson(new Gson().toJson(user));
		InfoConfigModel configModel = mergeInfoConfig(manager.activity, new InfoConfigModel());
		if (configModel.weight <= 0.0D) return;
		WorkoutDataManager workoutDataManager = new WorkoutDataManager(manager.activity);
		Date date = new Date();
		workoutDataManager.workoutDao.insertWeightTracker(new WeightTracker(configModel.weight, date, AppDateUtils.toDateInt(date))).compose(SchedulerTransformers.INSTANCE).subscribe(new WeightSaveObserver(manager));
	}

	/**
	 * Fails fast with NullPointerException on a null manager. The upload result is handled by
	 * UserUploadObserver, built with the manager, the data manager and the user.
	 */
	public static void uploadUser(GoogleLoginManager manager, Context context, UserModel user) {
		Objects.requireNonNull(manager);
		final WorkoutRemoteSource remoteSource = new WorkoutRemoteSource(context);
		final AppDataManager appDataManager = AppDataManager.getInstance(context);
		remoteSource.uploadUser(user).compose(SchedulerTransformers.INSTANCE).subscribe(new UserUploadObserver(manager, appDataManager, user));
	}

	/**
	 * Starts from the stored user, so its id, email and other fields are kept, and overwrites
	 * name, birthday, height and weight. Only the unit is written back into a freshly read stored
	 * config. The config model's other fields are not saved to the config here.
	 */
	public static UserModel toUserModel(InfoConfigModel configModel, Context context) {
		int unit = configModel.unit;
		final AppDataManager appDataManager = AppDataManager.getInstance(context);
		UserModel user = appDataManager.getUser();
		user.name = configModel.name;
		user.birthday = configModel.age;
		user.height = configModel.height;
		user.weight = configModel.weight;
		final InfoConfigModel config = appDataManager.getInfoConfig();
		config.unit = unit;
		appDataManager.saveInfoConfig(config);
		return user;
	}

	/**
	 * Reads the stored config and substitutes the default name resource when the name is empty.
	 * When logged in, the user's values overwrite name, height, weight, avatar path and mail. Age
	 * is replaced only when the user's birthday is non-zero.
	 */
	public static InfoConfigModel mergeInfoConfig(Context context, InfoConfigModel configModel) {
		AppDataManager appDataManager = AppDataManager.getInstance(context);
		InfoConfigModel infoConfigModel = appDataManager.getInfoConfig();
		if (TextUtils.isEmpty(infoConfigModel.name)) infoConfigModel.name = context.getString(R.string.name_default);
		if (appDataManager.isLoggedIn()) {
			UserModel user = appDataManager.getUser();
			infoConfigModel.name = user.name;
			infoConfigModel.age = (user.birthday == 0L) ? infoConfigModel.age : user.birthday;
			infoConfigModel.height = user.height;
			infoConfigModel.weight = user.weight;
			infoConfigModel.pathImage = user.pathAvatar;
			infoConfigModel.mail = user.email;
		}
		return infoConfigModel;
	}

	/**
	 * Going offline only marks a sync as pending. The user is still saved locally and the upload
	 * is still attempted.
	 */
	public static void saveAndUpload(Context context, InfoConfigModel configModel) {
		final AppDataManager appDataManager = AppDataManager.getInstance(context);

		if (!IntentUtils.checkNetworkOrToast(context)) {
			appDataManager.setSyncRequired(true);
		}
		final UserModel user = toUserModel(configModel, context);
		appDataManager.saveUserJson(new Gson().toJson(user));

		WorkoutRemoteSource remoteSource = new WorkoutRemoteSource(context);
		remoteSource.uploadUser(user).compose(SchedulerTransformers.INSTANCE).subscribe(new Observer() {
			@Override
			public void onSubscribe(Disposable d) {
			}

			@Override
			public void onNext(Object response) {
				// A successful upload clears the pending flag, re-saves the user and posts event
				// 13. An error sets the flag again.
				appDataManager.setSyncRequired(false);
				appDataManager.saveUserJson(new Gson().toJson(user));
				EventBus.getDefault().post(new EventMessage(13));
			}

			@Override
			public void onError(Throwable e) {
				appDataManager.setSyncRequired(true);
			}

			@Override
			public void onComplete() {
			}
		});
	}

	/**
	 * Shows the dialog in state 4, then authenticates with a token, a fixed decoded value and the
	 * user id. Handling of the response is shown below.
	 */
	public void verifyAndSync(final UserModel user) {
		if (syncDialog == null) {
			syncDialog = new DialogSyncData(activity, R.layout.dialog_sync_data);
		}
		syncDialog.showState(4);
		syncDialog.showDialog(false, false);
		final AppDataManager appDataManager = AppDataManager.getInstance(activity);
		ApiService apiService = ApiClient.getInstance().create2();
		// This decoded value is the token used if building it from CipherClient throws.
		String TOKEN = StringDecoder.decode(-255722648877401L);
		try {
			// Base64-encodes CipherClient.swt() and replaces one substring with another.
			TOKEN = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT).replace(StringDecoder.decode(-255726943844697L), StringDecoder.decode(-255718353910105L));
		} catch (Exception e) {
			e.printStackTrace();
		}
		apiService.authenticate(TOKEN, StringDecoder.decode(-255705469008217L), user.id).compose(SchedulerTransformers.INSTANCE).subscribe(new Observer() {
			@Override
			public void onSubscribe(Disposable d) {
				disposables.add(d);
			}

			@Override
			public void onNext(Object response) {
				Response httpResponseWrapper = (Response) response;
				// On a 200, the body is decrypted with AES. If decryption fails, realData stays
				// null and the user is uploaded instead.
				if (httpResponseWrapper.code() == 200) {
					Object data = httpResponseWrapper.body();
					String realData = null;
					try {
						realData = new String(AppUtils.decryptAes((String) data, StringDecoder.decode(-227844016159065L)));
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!TextUtils.isEmpty(realData)) {
						// The decrypted JSON is stored first, and then re-read as a UserModel.
						// This inner user shadows the parameter only inside this block.
						AppDataManager.getInstance(activity).saveUserJson(realData);
						UserModel user = appDataManager.getUser();
						persistUser(GoogleLoginManager.this, user);
						EventBus.getDefault().post(new EventMessage(13));
						if (null != syncDialog) {
							syncDialog.dismiss();
						}
						final String token = AppDataManager.getInstance(activity).getSavedUserJson();
						final SyncManager syncManager = new SyncManager(activity);
						// Passes whether the saved user JSON is empty as the second flag.
						syncManager.switchUser(user, TextUtils.isEmpty(token), false);
					} else {
						// Here user is the parameter built from the Google account, because the
						// decrypted user is scoped to the block above.
						uploadUser(GoogleLoginManager.this, activity, user);
					}
				} else if (httpResponseWrapper.code() == 204) {
					// A 204 means there is no stored profile for this id, so the new account is
					// uploaded.
					uploadUser(GoogleLoginManager.this, activity, user);
				} else {
					// Any other status only closes the dialog, leaving local data unchanged.
					if (null != syncDialog) {
						syncDialog.dismiss();
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				if (null != syncDialog) {
					syncDialog.dismiss();
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}

	/**
	 * Fills one InfoLogin entry, sets the avatar only when the account has a photo URL, takes the
	 * country from the current locale, and copies weight and height from the stored config.
	 */
	public UserModel buildUser(GoogleSignInAccount account, Activity activity) {
		UserModel userModel = new UserModel();
		userModel.id = account.getId();
		userModel.name = account.getDisplayName();
		InfoLogin infoLogin = new InfoLogin();
		infoLogin.id = account.getId();
		infoLogin.method = StringDecoder.decode(-227736641976665L);
		ArrayList<InfoLogin> infoLogins = new ArrayList<>();
		infoLogins.add(infoLogin);
		userModel.InfoLogins = infoLogins;
		if (null != account.getPhotoUrl()) userModel.pathAvatar = account.getPhotoUrl().toString();
		userModel.email = account.getEmail();
		userModel.join_time = StringUtils.getCurrentTime();
		userModel.country = activity.getResources().getConfiguration().locale.getCountry();
		AppDataManager appDataManager = AppDataManager.getInstance(activity);
		InfoConfigModel infoConfigModel = appDataManager.getInfoConfig();
		userModel.weight = infoConfigModel.weight;
		userModel.height = infoConfigModel.height;
		return userModel;
	}

	/**
	 * Returns without launching when offline. The activity must forward the result for request
	 * code 200 to handleSignInResult.
	 */
	public void startSignIn() {
		if (!IntentUtils.checkNetworkOrToast(activity)) {
			return;
		}
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
		GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(activity, gso);
		Intent intent = googleSignInClient.getSignInIntent();
		activity.startActivityForResult(intent, 200);
	}

	public void handleSignInResult(Intent data) {
		if (null == data) return;
		try {
			// getResult throws ApiException when sign-in failed. It is caught below, so a failed
			// sign-in only prints a stack trace.
			GoogleSignInAccount googleSignInAccount = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
			if (googleSignInAccount != null) {
				verifyAndSync(buildUser(googleSignInAccount, activity));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void release() {
		// Once the composite is disposed, RxJava disposes anything added to it later. A
		// verifyAndSync after release therefore has its request cancelled at subscription.
		if (disposables != null && !disposables.isDisposed()) {
			disposables.dispose();
		}
		if (null != syncDialog) syncDialog.dismiss();
	}
}
