package unnamed;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.TextUtils;

import com.solmerex.women.homeworkout.setting.SettingActivity;
import com.solmerex.women.homeworkout.texttospeed.OptionGender;
import com.solmerex.women.homeworkout.video.VideoPlayerTtsCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * This class manages TTS function
 */
public class TtsManager extends UtteranceProgressListener implements TextToSpeech.OnInitListener {

  /**
   * Shared instance. It is cleared by release so the next getInstance creates a new engine.
   */
  public static TtsManager instance;

  public DoneListener doneListener;
  public CompleteListener completeListener;
  public ErrorListener errorListener;
  public Context context;
  public TextToSpeech engine;
  public float speechRate;
  public String utterance;
  public float pitch;
  public OptionGender gender;
  public Locale locale;
  public boolean initializing;
  /**
   * Counts speak requests since the engine was last created. When onError brings it back to zero,
   * the engine is shut down.
   */
  public int pendingRequests;
  public int index;
  public List<String> utterances;
  public HashMap<String, String> utteranceParams;
  public AppDataManager preferences;
  public boolean paused;
  public boolean completionPending;
  /**
   * Voice volume set by the player's sound panel (0..1).
   */
  public float volume = 1f;

  public TtsManager(Context context) {
    locale = Locale.getDefault();
    speechRate = 1.0f;
    pitch = 1.0f;
    gender = OptionGender.FEMALE;
    index = 0;
    utteranceParams = new HashMap<>();

    // Without a context there are no preferences and no engine.
    if (context == null) {
      return;
    }

    this.context = context;
    this.preferences = AppDataManager.getInstance(context);

    final TextToSpeech.EngineInfo engineInfo = findGoogleEngine();
    if (engineInfo != null) {
      engine = new TextToSpeech(context, this, engineInfo.name); // force using Google's engine
    } else {
      engine = new TextToSpeech(context, this);
    }

  }

  public static TtsManager getInstance(Context context) {
    if (instance == null) {
      // The application context is kept so the singleton holds no activity.
      instance = new TtsManager(context.getApplicationContext());
    }
    return instance;
  }

  public TextToSpeech.EngineInfo findGoogleEngine() {
    if (engine == null) {
      return null;
    } else {
      // Returns the first engine whose package name equals the string below, or null if none
      // match.
      List<TextToSpeech.EngineInfo> engineInfoList = engine.getEngines();

      for (TextToSpeech.EngineInfo engine : engineInfoList) {
        if (engine != null) {
          final boolean isGoogleTtsEngine =
              TextUtils.equals("com.google.android.tts", engine.name);
          if (isGoogleTtsEngine) {
            return engine;
          }
        }
      }
      return null;
    }
  }

  public Locale getLocale() {
    Locale locale;
    if (preferences != null && !TextUtils.isEmpty(preferences.getVoiceLocale())) {
      String voiceLocale = preferences.getVoiceLocale();
      // "en" gives Locale("en"), "en_US" gives language and country, and "en_US_POSIX" adds the
      // variant "POSIX". Any other number of parts makes the whole string the language.
      String[] parts = voiceLocale.split("_");
      if (((parts.length != 3) && (parts.length != 2))) {
        locale = new Locale(voiceLocale);
      } else {
        String language = "";
        String country = "";
        String variant = "";

        int index = voiceLocale.indexOf("_");
        language = voiceLocale.substring(0, index);
        if (parts.length == 2) {
          country = voiceLocale.substring(index + 1);
          locale = new Locale(language, country);
        } else {
          String temp = voiceLocale.substring(index + 1);
          index = temp.indexOf("_");
          country = temp.substring(0, index);
          variant = temp.substring(index + 1);
          locale = new Locale(language, country, variant);
        }
      }
    } else {
      // Without a stored voice locale only the default language is used, and the country is
      // dropped.
      locale = new Locale(this.locale.getLanguage());
    }

    return locale;
  }

  /**
   * Call if you need play next utterance
   */
  public synchronized void playNext() {
    if (this.utterances == null) {
      return;
    }

    // Advances before speaking, so entry 0 must already have been spoken by the caller.
    this.index++;

    if (this.index >= this.utterances.size()) {
      if (completeListener != null) {
        ((VideoPlayerTtsCallback) completeListener).activity.runOnUiThread(
            new ExerciseAnnouncementRunnable(
                (VideoPlayerTtsCallback) completeListener)); // call listener to complete playlist
      }

      // After the last entry the playlist is cleared, and the completion callback runs on the UI
      // thread.
      this.utterances = null;
      this.index = 0;
    } else {
      String utterance = this.utterances.get(this.index);
      speak(utterance);
    }
  }

  public final void speakCurrent() {
    // The count rises even when there is no engine to speak.
    pendingRequests++; // increase count of pending requests

    if (engine == null) {
      return;
    }

    // update speaking settings
    if (locale != null) {
      if (!TextUtils.isEmpty(preferences.getVoiceLocale())) {
        engine.setLanguage(getLocale()); // change language of TTS engine
      } else {
        engine.setLanguage(Locale.getDefault()); // change language of TTS engine
      }
    }

    engine.setPitch(pitch); // change pitch of TTS engine
    engine.setSpeechRate(speechRate); // change speed of TTS engine

    // the first gender option uses a male voice when one is available
    if (gender != null && gender.ordinal() == 0) {
      Voice selectedVoice = null;
      // The first voice whose name matches both strings wins. Without a match the current voice
      // stays.
      for (Voice voice : engine.getVoices()) {
        if (voice.getName()
            .contains("#male") && voice.getName()
            .contains(ConstantsValue.languages[4])) {
          selectedVoice = voice;
          break;
        }
      }

      if (selectedVoice != null) {
        engine.setVoice(selectedVoice);
      }
    }

    // QUEUE_FLUSH drops anything still queued. The empty utterance id is the one passed to the
    // progress callbacks.
    android.os.Bundle params = new android.os.Bundle();
    params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume);
    engine.speak(utterance, TextToSpeech.QUEUE_FLUSH, params, ""); // speak
  }

  /**
   * Call when need to destroy TTS engine
   */
  public void release() {
    if (engine != null) {
      engine.stop(); // stop pronouncing any text
      engine.shutdown(); // release engine

      instance = null;
      engine = null;
    }
  }

  /**
   * Call to speak specified text. If the engine is not ready yet, it is created first and the
   * text is spoken once it has initialized.
   *
   * @param text text to speak
   */
  public void speak(String text) {
    this.utterance = text;
    // Speaks at once only after an engine has been created. Otherwise it creates an engine, and
    // onInit then speaks the stored utterance.
    if (engine != null && initializing) {
      speakCurrent();
    } else {
      pendingRequests = 0;
      // The engine made before this one is shut down, so its service binding is released.
      if (engine != null) {
        engine.shutdown();
      }
      final TextToSpeech.EngineInfo engineInfo = findGoogleEngine();
      if (engineInfo != null) {
        engine = new TextToSpeech(context, this, engineInfo.name); // force using Google's engine
      } else {
        engine = new TextToSpeech(context, this);
      }

      initializing = true;
    }
  }

  public synchronized void stopAll() {
    if (engine != null) {
      engine.stop();
    }

    this.utterances = null;
    this.index = 0;
  }

  @Override
  public void onInit(int status) {
    if (engine != null) {
      // The listener is set before the first speak, so that utterance reports done or error too.
      engine.setOnUtteranceProgressListener(this);
    }
    if (status == TextToSpeech.SUCCESS) {
      speakCurrent();
    }
  }

  @Override
  public void onStart(String utteranceId) {
    // nothing to do
  }

  @Override
  public void onDone(String utteranceId) {
    if (doneListener != null) {
      ((TtsReadyListener) doneListener).activity.runOnUiThread(
          new SettingSpeechDoneRunnable(
              ((TtsReadyListener) doneListener).activity)); // call listener about current playback is done
    }

    // The completion callback fires once per set flag.
    if (completionPending) {
      completionPending = false;
      if (completeListener != null) {
        ((VideoPlayerTtsCallback) completeListener).activity.runOnUiThread(
            new VideoSpeechDoneRunnable(
                (VideoPlayerTtsCallback) completeListener)); // call listener about current playback is done
      }
    }

    // While paused the playlist does not advance. The current entry's done callbacks still fire.
    if (!paused) {
      playNext(); //request next utterance in the playlist
    }
  }

  @Override
  public void onError(String utteranceId) {
    if (errorListener != null) {
      ((TtsErrorListener) errorListener).activity.runOnUiThread(
          new SettingActivityRunnable(
              ((TtsErrorListener) errorListener).activity)); // call listener about current playback has error
    }

    pendingRequests--;
    // Clearing initializing makes the next speak create a new engine.
    if (pendingRequests == 0) {
      engine.stop();
      engine.shutdown();
      initializing = false;
    }
  }

  /**
   * Listener notified when an utterance has an error.
   */
  public interface ErrorListener {

  }

  /**
   * Listener notified when an utterance is done.
   */
  public interface DoneListener {

  }

  /**
   * Listener notified when the playlist is complete.
   */
  public interface CompleteListener {
    void onSpeakComplete();
  }
}
