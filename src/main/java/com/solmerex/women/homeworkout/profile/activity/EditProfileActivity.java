/*
 * Profile screen that shows the user's name, photo, birthday, height and weight, and lets them be
 * changed through picker dialogs. onCreate registers with EventBus, builds infoConfig through
 * mergeInfoConfig, looks up today's WeightTracker and calls refreshUi to fill the views. Picker
 * results come back through onValueSet, which keeps height and weight in the same unit system as
 * infoConfig.unit; photo picks come back through onActivityResult. A type-13 event reloads the
 * config and refreshes the screen, and saveWeight stores today's weight and then posts a type-2
 * event. onDestroy unregisters from EventBus and cancels a pending insert.
 */
package com.solmerex.women.homeworkout.profile.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.base.BaseActivity;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.database.entity.WeightTracker;
import com.solmerex.women.homeworkout.dialog.DialogConfirmLogout;
import com.solmerex.women.homeworkout.view.CustomTextView;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppDateUtils;
import unnamed.AppUtils;
import unnamed.BirthdayListener;
import unnamed.SchedulerTransformers;
import unnamed.GoogleLoginManager;
import unnamed.EditProfileFocusListener;
import unnamed.EditProfileLogoutListener;
import androidx.appcompat.widget.AppCompatEditText;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import com.bumptech.glide.Glide;
import unnamed.IntentUtils;
import unnamed.PickerDialog;
import unnamed.AppDataManager;
import unnamed.NumberPickerDialog;
import unnamed.StringUtils;
import unnamed.SyncManager;
import org.greenrobot.eventbus.Subscribe;
import unnamed.WorkoutDao;
import unnamed.WorkoutDataManager;
import unnamed.WorkoutRemoteSource;

/**
 * Profile editor. It implements OnValueSetListener so the height and weight pickers report back
 * through onValueSelected.
 */
public class EditProfileActivity extends BaseActivity implements NumberPickerDialog.OnValueSetListener {

    /**
     * The height or weight picker shown most recently; each click on those rows builds a new one.
     */
    public NumberPickerDialog numberPickerDialog;
    @BindView(R.id.iv_user)
    public AppCompatImageView ivUser;

    @BindView(R.id.et_name)
    public AppCompatEditText etName;


    @BindView(R.id.tv_birthday)
    public CustomTextView tvBirthday;

    @BindView(R.id.et_height)
    public CustomTextView tvHeight;

    @BindView(R.id.et_weight)
    public CustomTextView tvWeight;

    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;

    @BindView(R.id.tv_title)
    public CustomTextView tvTitle;

    @BindView(R.id.view_login)
    public ConstraintLayout viewLogin;

    @BindView(R.id.iv_logout)
    public AppCompatImageView ivLogout;

    @BindView(R.id.view_cm_choose)
    public LinearLayout viewCmChoose;
    @BindView(R.id.view_cm_not_choose)
    public LinearLayout viewInChoose;

    @BindView(R.id.view_lb_choose)
    public LinearLayout viewLbChoose;

    @BindView(R.id.view_kg_choose)
    public LinearLayout viewKgChoose;
    @BindView(R.id.iv_image)
    public AppCompatImageView ivImage;
    /**
     * Working copy of the profile. The pickers, the photo result and refreshUi all change it in
     * place; height and weight are kept in cm and kg when unit is 0 and in inches and lb
     * otherwise.
     */
    public InfoConfigModel infoConfig;
    public AppDataManager session;
    public boolean isLoggedIn;
    public SyncManager syncManager;
    /**
     * Subscription of a pending weight insert from saveWeight, kept so onDestroy can dispose of
     * it.
     */
    public Disposable disposable;
    public WorkoutDao workoutDao;
    /**
     * Captured once at creation; its date int selects which day's WeightTracker is loaded.
     */
    public Date currentDate;
    /**
     * Today's tracker row, or null when none was found; saveWeight inserts when it is null and
     * updates it otherwise.
     */
    public WeightTracker weightTracker;
    public String pendingValue;
    public WorkoutDataManager dataManager;
    public GoogleLoginManager loginManager;
    public Typeface bodyFont;
    public Typeface titleFont;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        currentDate = new Date();
        session = AppDataManager.getInstance(this);
        infoConfig = new InfoConfigModel();
        // Only a first reading; refreshUi reads the login state from AppDataManager again.
        isLoggedIn = session.isLoggedIn();

        // GoogleLoginManager.mergeInfoConfig starts from a fresh InfoConfigModel. Its result replaces the model, so
        // nothing from an earlier load carries over.
        infoConfig = GoogleLoginManager.mergeInfoConfig(this, infoConfig);
        dataManager = new WorkoutDataManager(this);
        GoogleSignIn.getLastSignedInAccount(this);
        // The day is keyed by toDateInt of today, so an entry stored for any other day is not
        // picked up here.
        weightTracker = dataManager.workoutDao.getWeightTracker(AppDateUtils.toDateInt(currentDate));
        // The view fields are null-checked before most uses, but updateLoginState does not check,
        // so ivLogout, viewLogin and ivImage must already be bound when it runs.
        if (tvTitle != null) {
            tvTitle.setText(R.string.profile);

        }
        if (ivBack != null) {
            ivBack.setVisibility(View.VISIBLE);
        }
        // refreshUi repeats this with a fresh login value; this first call sets the visibility
        // before the profile data is filled in.
        updateLoginState(isLoggedIn);
        refreshUi();

        // The pickers read these typefaces when a click opens one, so they must be set before any
        // picker can be opened.
        titleFont = Typeface.createFromAsset(getAssets(), "fonts/BarlowCondensed-SemiBold.ttf");
        bodyFont = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeue.otf");
        if (etName != null) {
            etName.setOnFocusChangeListener(new EditProfileFocusListener(this));
        }
        // A second WorkoutDataManager supplies this dao, while the lookups above and saveWeight
        // use dataManager.workoutDao.
        workoutDao = new WorkoutDataManager(EditProfileActivity.this).workoutDao;
        new WorkoutRemoteSource(EditProfileActivity.this);


    }

    /**
     * One handler for four views, chosen by view id.
     */
    @OnClick({R.id.tv_birthday, R.id.view_height, R.id.view_weight, R.id.iv_logout})
    public void onViewClickedHeightUnit(View view) {
        switch (view.getId()) {
            case R.id.tv_birthday:
                PickerDialog.Builder builder = new PickerDialog.Builder();
                // The birthday picker starts from infoConfig.age, the same value refreshUi formats
                // as a date, and reports its result to BirthdayListener.
                builder.value = infoConfig.age;
                builder.bodyTypeface = bodyFont;
                builder.title = getString(R.string.birthday);
                builder.titleTypeface = titleFont;
                builder.colorRes = R.color.app_gray;
                builder.listener = new BirthdayListener(this);
                PickerDialog dialog = new PickerDialog(builder);
                dialog.show(getSupportFragmentManager(), "DatePickerDialog");
                break;
            case R.id.view_height:
                hideKeyboard();
                if (numberPickerDialog != null) {
                    numberPickerDialog = null;
                }
                // If building or showing the picker throws NumberFormatException, the trace is
                // printed and no dialog appears.
                try {
                    // The boolean is true here and false for weight, and the result returns to
                    // onValueSet, whose isHeight flag tells the two apart; the picker starts from
                    // the stored value in the current unit.
                    NumberPickerDialog.Builder builder_height = new NumberPickerDialog.Builder(true, infoConfig.height);
                    builder_height.unit = infoConfig.unit;
                    builder_height.bodyTypeface = bodyFont;
                    builder_height.titleTypeface = titleFont;
                    builder_height.colorRes = R.color.app_gray;
                    builder_height.listener = this;
                    numberPickerDialog = new NumberPickerDialog(builder_height);
                    numberPickerDialog.show(getSupportFragmentManager(), "NumberPickerDialog");
                } catch (NumberFormatException e) {
                    e.printStackTrace();

                }

                break;
            case R.id.view_weight:
                hideKeyboard();
                try {
                    if (numberPickerDialog != null) {
                        numberPickerDialog = null;
                    }
                    NumberPickerDialog.Builder builder_weight = new NumberPickerDialog.Builder(false, infoConfig.weight);
                    builder_weight.unit = infoConfig.unit;
                    builder_weight.bodyTypeface = bodyFont;
                    builder_weight.colorRes = R.color.app_gray;
                    builder_weight.titleTypeface = titleFont;
                    builder_weight.listener = this;
                    numberPickerDialog = new NumberPickerDialog(builder_weight);
                    numberPickerDialog.show(getSupportFragmentManager(), "NumberPickerDialog");
                } catch (NumberFormatException e) {
                    e.printStackTrace();

                }

                break;
            case R.id.iv_logout:
                // Logging out needs a network connection; when offline a toast is shown and the
                // confirmation dialog never opens.
                if (!IntentUtils.isOnline(EditProfileActivity.this)) {
                    Toast.makeText(EditProfileActivity.this, R.string.all_network_error_message, Toast.LENGTH_SHORT).show();
                    return;
                }
                DialogConfirmLogout dialogConfirmLogout = new DialogConfirmLogout(this, R.layout.dialog_confirm_disconnect_googlefit);
                // What happens on confirmation is handled by EditProfileLogoutListener.
                dialogConfirmLogout.listener = new EditProfileLogoutListener(this);
                dialogConfirmLogout.showDialog(false, false);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of picking a profile image
        if (requestCode == 111) {
            Uri uri = null;

            // A cancelled pick, or one without a URI, returns early and leaves both the photo and
            // pathImage unchanged.
            if (data == null || data.getData() == null) {
                return;
            } else {
                uri = data.getData();
            }
            if (infoConfig != null) {
                // The URI is stored as a string; refreshUi turns it back into a URI with Uri.parse
                // to reload the photo.
                infoConfig.pathImage = uri.toString();
            }
            if (ivUser != null) {
                // The photo is cropped to a circle, and the empty-user drawable shows while it
                // loads and if loading fails.
                Glide
                        .with(this)
                        .load(uri).circleCrop()
                        .placeholder(R.drawable.ic_image_user_empty)
                        .error(R.drawable.ic_image_user_empty)
                        .into(ivUser);
            }
        }
        // Request 200 is handled only when loginManager has been set.
        if (requestCode == 200) {
            if (loginManager != null) {
                loginManager.handleSignInResult(data);
            }
        }
    }

    /**
     * Delivered on the main thread, so refreshUi can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Type 13 rebuilds the config from a fresh model, so any edit still held only in
        // infoConfig is lost before the screen is redrawn.
        if (event.type == 13) {
            infoConfig = new InfoConfigModel();
            infoConfig = GoogleLoginManager.mergeInfoConfig(this, infoConfig);
            refreshUi();
        }
    }

    /**
     * When logged in, the logout icon shows and the login panel and image are hidden; when logged
     * out it is the other way round.
     */
    public final void updateLoginState(boolean isLoggedIn) {
        if (isLoggedIn) {
            ivLogout.setVisibility(View.VISIBLE);
            viewLogin.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
        } else {
            viewLogin.setVisibility(View.VISIBLE);
            ivLogout.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);

        }

    }

    public final void refreshUi() {
        // The login state is read from AppDataManager on every call instead of trusting the field,
        // so a login or logout elsewhere is picked up.
        isLoggedIn = AppDataManager.getInstance(this).isLoggedIn();
        updateLoginState(isLoggedIn);
        if (infoConfig == null)
            return;
        if (etName != null) {
            // An empty name is replaced inside infoConfig itself, not only on screen, so the
            // default name stays in the model.
            if (TextUtils.isEmpty(infoConfig.name)) {
                infoConfig.name = getResources().getString(R.string.name_default);
            }
            etName.setText(infoConfig.name);
        }

        if (ivUser != null) {
            if (!TextUtils.isEmpty(infoConfig.pathImage)) {
                Uri uri = Uri.parse(infoConfig.pathImage);
                Glide.with(this).load(uri).circleCrop()
                        .placeholder(R.drawable.ic_image_user_empty)
                        .error(R.drawable.ic_image_user_empty)
                        .into(ivUser);

            } else {
                ivUser.setImageResource(R.drawable.ic_image_user_empty);
            }
        }
        if (tvBirthday != null) {
            // age holds the birthday and is shown as month, day and year.
            tvBirthday.setText(AppDateUtils.formatMonthDayYear(infoConfig.age));
        }

        // Unit 0 shows the cm and kg toggles and prints the stored values as they are. Any other
        // unit shows in and lb, and the cmToInches and kgToLbs results replace the stored values
        // before display.
        if (infoConfig.unit == 0) {
            setVisibleExclusive(viewKgChoose, viewLbChoose);
            setVisibleExclusive(viewCmChoose, viewInChoose);

            //update ui
            if (tvHeight != null) {
                tvHeight.setText(AppUtils.formatDecimal1(infoConfig.height));
            }

            if (tvWeight != null) {
                tvWeight.setText(AppUtils.formatDecimal1(infoConfig.weight));
            }

        } else {
            setVisibleExclusive(viewInChoose, viewCmChoose);
            setVisibleExclusive(viewLbChoose, viewKgChoose);
            infoConfig.height = AppUtils.cmToInches(infoConfig.height);
            infoConfig.weight = AppUtils.kgToLbs(infoConfig.weight);

            //update ui
            tvHeight.setText(AppUtils.formatFeetInches(infoConfig.height));
            tvWeight.setText(AppUtils.formatDecimal1(infoConfig.weight));

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public Toolbar getToolbar() {
        // Returning null means no toolbar is supplied to BaseActivity; the title and back views
        // set in onCreate take its place.
        return null;
    }

    @Override
    public void onValueSet(double value, int typeUnit, boolean isHeight) {
        if (isHeight) {
            if (infoConfig == null)
                return;
            // convert the stored weight when the unit system changes
            if (infoConfig.unit != typeUnit) {
                if (typeUnit == 0) {
                    infoConfig.weight = AppUtils.lbsToKg(infoConfig.weight);
                    tvWeight.setText(AppUtils.formatDecimal1(infoConfig.weight));
                } else {
                    infoConfig.weight = AppUtils.kgToLbs(infoConfig.weight);
                    tvWeight.setText(AppUtils.formatDecimal1(infoConfig.weight));
                }
            }
            // unit is written only after the comparison above, so the conversion is decided
            // against the previous unit.
            infoConfig.unit = (typeUnit);
            infoConfig.height = (value);
            if (tvHeight != null) {
                // Only typeUnit 1 gets the feet-and-inches format; any other value is shown with
                // one decimal.
                if (typeUnit == 1) {
                    tvHeight.setText(AppUtils.formatFeetInches(value));
                } else
                    tvHeight.setText(AppUtils.formatDecimal1(value));
            }
        } else {
            if (infoConfig == null)
                return;
            // convert the stored height when the unit system changes
            if (infoConfig.unit != typeUnit) {
                if (typeUnit == 0) {
                    infoConfig.height = AppUtils.inchesToCm(infoConfig.height);
                    tvHeight.setText(AppUtils.formatDecimal1(infoConfig.height));

                } else {
                    infoConfig.height = AppUtils.cmToInches(infoConfig.height);
                    tvHeight.setText(AppUtils.formatFeetInches(infoConfig.height));
                }
            }
            infoConfig.unit = (typeUnit);
            infoConfig.weight = (value);
            if (tvWeight != null) {
                tvWeight.setText(AppUtils.formatDecimal1(value));
            }
        }

        // The unit toggles follow typeUnit whichever picker reported, so both rows show the same
        // system.
        if (typeUnit == 0) {
            setVisibleExclusive(viewCmChoose, viewInChoose);
            setVisibleExclusive(viewKgChoose, viewLbChoose);
        } else {
            setVisibleExclusive(viewInChoose, viewCmChoose);
            setVisibleExclusive(viewLbChoose, viewKgChoose);

        }

    }

    /**
     * Stores today's weight: it inserts a new tracker when none was loaded, otherwise it updates
     * the existing one. In both cases event type 2 is posted once the save goes through.
     */
    public void saveWeight(double weightValue) {
        // This local date shadows the field, so a new row gets the time of saving rather than the
        // time the screen opened.
        Date currentDate = new Date();
        if (weightTracker == null) {
            // weightTracker is assigned before the insert finishes, so a second call made during
            // the insert takes the update branch.
            dataManager.workoutDao.insertWeightTracker(weightTracker = new WeightTracker(weightValue, currentDate, AppDateUtils.toDateInt(currentDate))).compose(SchedulerTransformers.INSTANCE)
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so onDestroy can cancel the insert if the screen closes first.
                            disposable = d;
                        }

                        @Override
                        public void onComplete() {
                            // dataManager.saveWeight and the event run only after the insert
                            // completes; on error neither happens.
                            dataManager.saveWeight(weightTracker);
                            EventBus.getDefault().post(new EventMessage(2));
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        } else {
            // The update path changes the tracker in memory and saves it without waiting, then
            // posts the event at once.
            weightTracker.weight = weightValue;
            dataManager.saveWeight(weightTracker);

            EventBus.getDefault().post(new EventMessage(2));
        }
    }

    public final void hideKeyboard() {
        InputMethodManager imm = null;
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token comes from the content root view, so the keyboard is hidden whichever
            // child holds focus.
            imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

    /**
     * Either view may be null and is then skipped; the hidden view is set to GONE, so it takes no
     * layout space.
     */
    public final void setVisibleExclusive(View viewShow, View viewHide) {
        if (viewShow != null)
            viewShow.setVisibility(View.VISIBLE);
        if (viewHide != null)
            viewHide.setVisibility(View.GONE);
    }

    /**
     * Unregisters, cancels any pending insert and releases loginManager before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (disposable != null) {
            disposable.dispose();
        }
        if (loginManager != null)
            loginManager.release();
        hideKeyboard();
        super.onDestroy();
    }

}
