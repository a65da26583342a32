/*
 * Shared helpers used across screens. They parse numbers, format currency amounts, turn network
 * and HTTP failures into user-facing messages, check connectivity, run fragment transactions,
 * expand colour strings and pull a YouTube id out of a link. The two error methods check exception
 * types in the same order, with the HTTP case first.
 */
package ng.zama.zama.common;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.stream.MalformedJsonException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import timber.log.Timber;

import ng.zama.zama.data.dto.MessageResponse;
import ng.zama.zama.data.dto.SingleResponse;

public class ResponseUtils {

  public static double parseDouble(String strDouble) {
    // Null or empty text gives 0. Other non-numeric text throws NumberFormatException from
    // Double.valueOf.
    if (StringUtils.isNullOrEmpty(strDouble)) {
      return 0;
    }
    return Double.valueOf(strDouble);
  }

  public static String formatCurrency(double amount) {
    // Uses the en-NG locale's currency format. The exact symbol depends on the device's locale
    // data.
    return NumberFormat.getCurrencyInstance(new Locale("en", "NG")).format(amount);
  }

  public static String formatCurrencyWithCode(double amount, String currencyCode) {
    // A missing code falls back to the en-NG format.
    if (currencyCode == null || currencyCode.isEmpty()) {
      return formatCurrency(amount);
    } else if (currencyCode.length() < 2) {
      // A one-character code is printed raw before the unformatted amount, so "X" and 12.5 give "X
      // 12.5".
      return String.format(Locale.ENGLISH, "%s %s", currencyCode, amount);
    } else {
      // The first two letters are used as a country code, so "USD" selects the en-US format and
      // "NGN" selects en-NG.
      return NumberFormat.getCurrencyInstance(
          new Locale("en", currencyCode.substring(0, 2))).format(amount);
    }
  }

  public static String toStringOrEmpty(Number number) {
    // The test uses intValue, so 0.5 also gives "", while 3 gives "3".
    return number.intValue() == 0 ? "" : String.valueOf(number);
  }

  /**
   * Same as getErrorMessage, except that an HTTP error body is read as MessageResponse, preferring
   * message and then status. SocketTimeoutException and MalformedJsonException are both
   * IOExceptions, so they must be tested before the plain IOException branch.
   */
  public static String getErrorMessageFromBody(Throwable throwable) {
    throwable.printStackTrace();
    if (throwable instanceof HttpException) {
      HttpException exception = (HttpException) throwable;
      try {
        // A missing body, a body that is not JSON or a null parse result all throw here. Each is
        // caught, and the code falls through to throwable.getMessage().
        String errorBody = exception.response().errorBody().string();
        MessageResponse response = new Gson().fromJson(errorBody, MessageResponse.class);
        return response.message != null ? response.message : response.status;
      } catch (IOException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (throwable instanceof SocketTimeoutException) {
      return "Network timeout! Ensure a better connection and retry.";
    } else if (throwable instanceof MalformedJsonException) {
      return "Technical error! Please try later.";
    } else if (throwable instanceof IOException) {
      return "Network error!";
    }
    return throwable.getMessage();
  }

  public static String getErrorMessage(Throwable throwable) {
    throwable.printStackTrace();
    if (throwable instanceof HttpException) {
      HttpException exception = (HttpException) throwable;
      // 401, 404 and 504 get fixed texts without the body being read. Every other code reads the
      // body as SingleResponse, preferring message and then error.
      int responseCode = exception.code();
      if (responseCode == 401) {
        return "You have been logged out!";
      } else if (responseCode == 404) {
        return "404 Not found.";
      } else if (responseCode == 504) {
        return "Network error. No cache found.";
      } else {
        try {
          String errorBody = exception.response().errorBody().string();
          Timber.d("Body length: " + errorBody.length());
          SingleResponse response = new Gson().fromJson(errorBody, SingleResponse.class);
          return response.message != null ? response.message : response.error;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else if (throwable instanceof SocketTimeoutException) {
      return "Network timeout! Ensure a better connection and retry.";
    } else if (throwable instanceof MalformedJsonException) {
      return "Technical error! Please try later.";
    } else if (throwable instanceof IOException) {
      return "Network error!";
    }
    return throwable.getMessage();
  }

  public static int parseInt(String intAsString) {
    if (StringUtils.isNullOrEmpty(intAsString)) {
      return 0;
    }
    // Null or empty text gives 0. Text such as "12.0" throws NumberFormatException.
    return Integer.valueOf(intAsString);
  }

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    // Also true while a connection is still being set up.
    return activeNetwork != null &&
        activeNetwork.isConnectedOrConnecting();
  }

  public static void popAllBackStack(FragmentManager fm) {
    // popBackStack only queues a pop, so the count is read once. Each iteration then queues one
    // pop for every entry present at the call.
    int entryCount = fm.getBackStackEntryCount();
    for (int i = 0; i < entryCount; i++) {
      fm.popBackStack();
    }
  }

  public static void addFragment(FragmentManager fragmentManager,
                                 Fragment fragment, String tag,
                                 int containerId) {
    fragmentManager
        .beginTransaction()
        .add(containerId, fragment, tag)
        .commit();
  }

  public static void replaceFragmentNoBackStack(FragmentManager fragmentManager,
                                                Fragment fragment, String tag,
                                                int containerId) {
    // Replace removes every fragment in the container before adding this one. Without a back stack
    // entry, Back does not bring them back.
    fragmentManager
        .beginTransaction()
        .replace(containerId, fragment, tag)
        .commit();
  }

  public static void replaceFragmentWithBackStack(FragmentManager fragmentManager,
                                                  Fragment fragment, String tag,
                                                  int containerId) {
    // The back stack entry is named with the same tag, so it can later be popped by that name.
    fragmentManager
        .beginTransaction()
        .replace(containerId, fragment, tag)
        .addToBackStack(tag)
        .commit();
  }

  public static void addFragmentWithBackStack(FragmentManager fragmentManager,
                                              Fragment fragment, String tag,
                                              int containerId) {
    fragmentManager
        .beginTransaction()
        .add(containerId, fragment, tag)
        .addToBackStack(tag)
        .commit();
  }

  public static int parseColor(String color) {
    // Null gives dark grey.
    if (color == null) {
      return Color.DKGRAY;
    }
    // Any four-character string is treated as short hex. The first character is dropped and each
    // following digit is doubled, so "#abc" becomes "#aabbcc". Anything else goes straight to
    // Color.parseColor, which throws on a format it does not recognise.
    if (color.length() == 4) {
      color = "#" +
          color.charAt(1) + color.charAt(1) +
          color.charAt(2) + color.charAt(2) +
          color.charAt(3) + color.charAt(3);
    }
    return Color.parseColor(color);
  }

  public static String extractYoutubeId(String videoLink) {
    // The lookbehind accepts several URL forms, including percent-encoded ones. The id runs up to
    // the next #, &, ? or newline, so "watch?v=abc&t=5" gives "abc".
    Pattern pattern = Pattern.compile(
        "(?<=watch\\?v=|/videos/|embed/|youtu.be/|/v/|/e/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200c\u200b2F|youtu.be%2F|%2Fv%2F)[^#&?\\n]*"
    );
    Matcher matcher = pattern.matcher(videoLink);
    if (matcher.find())
      return matcher.group();
    // With no match, the input is returned as is, so a bare id passes through unchanged.
    return videoLink;
  }
}
