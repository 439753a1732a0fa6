/*
 * Dialog for choosing one genre's color. onCreate reads the genre id from the arguments and the
 * stored advanced-mode flag. onCreateView binds the views, offers up to four preset colors and
 * shows either a simple seek bar or an advanced picker. After recreation it restores the chosen
 * color and the seek bar position. selectedColor is the shared state: preset clicks and
 * setSelectedColor set it and tint the sample item's background. Mode switching, color changes,
 * saving and discarding go to listener objects that receive this fragment.
 */
package de.greenrobot.tvguide.activity;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.model.Genre;
import de.greenrobot.tvguide.widget.AdvancedColorPicker;

import app.genre.GenreColors;
import app.prefs.AppSettings;
import app.pelbelor.ColorChangeListener;
import app.pelbelor.ColorPickerCancelListener;
import app.pelbelor.AdvancedModeListener;
import app.pelbelor.ColorPickerSaveClickListener;
import app.pelbelor.ColorPickerCallback;

public class ColorPickerDialogFragment extends DialogFragment {

  @BindView(R.id.buttonDialogColorPickerAdvanced)
  public Button buttonAdvancedMode;
  @BindView(R.id.textViewDialogColorPickerItem)
  public TextView textColoredItem;
  @BindView(R.id.colorSeekBarDialogColorPicker)
  public ColorSeekBar colorSeekBar;
  @BindView(R.id.advancedColorPickerDialogColorPicker)
  public AdvancedColorPicker advancedColorPicker;
  @BindView(R.id.imageButtonDialogColorPickerPresetLast)
  public ImageButton buttonPresetLast;
  @BindView(R.id.imageButtonDialogColorPickerPresetPrevious)
  public ImageButton buttonPresetPrevious;
  @BindView(R.id.imageButtonDialogColorPickerPresetColored)
  public ImageButton buttonPresetColored;
  @BindView(R.id.imageButtonDialogColorPickerPresetGrey)
  public ImageButton buttonPresetGrey;
  @BindView(R.id.buttonDialogColorPickerDiscard)
  public Button buttonDiscard;
  @BindView(R.id.buttonDialogColorPickerConfirm)
  public Button buttonConfirm;

  public Unbinder unbinder;
  public AppSettings colorPresetStore;
  public SharedPreferences preferences;
  public Genre genre;

  public int selectedColor;
  public boolean advancedMode;

  /**
   * Each preset button carries its own color. A click selects it, tints the sample and moves the
   * advanced picker to it, so the advanced view matches the preset.
   */
  public class PresetColorClickListener implements View.OnClickListener {

    public int color;

    public PresetColorClickListener(int color) {
      super();
      this.color = color;
    }

    @Override
    public void onClick(View view) {
      selectedColor = this.color;
      textColoredItem.getBackground()
          .setColorFilter(this.color, PorterDuff.Mode.SRC_IN);
      advancedColorPicker.setColor(this.color);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("colorValue", selectedColor);
    // The seek bar position is stored as an int and put back with setColorBarValue after
    // recreation.
    outState.putInt("colorSeekBarPosition", (int) colorSeekBar.getColorPosition());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogLight);
    // obtain stores from application
    App app = (App) requireActivity().getApplication();
    this.colorPresetStore = app.getSettings();
    this.preferences = app.getPreferences();
    // When the flag was never stored, the dialog opens in simple mode.
    this.advancedMode = preferences.getBoolean("colorPickerIsAdvancedMode", false);
    // obtain selected genre id
    int genreId = getArguments().getInt("genreId", -1);
    // -1 is the fallback for a missing "genreId" argument, so the dialog refuses to open without a
    // genre.
    if (genreId == -1) {
      throw new IllegalArgumentException("Did not supply a valid genre id.");
    }
    genre = Genre.fromId(genreId);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_dialog_color_picker, container, false);
    unbinder = ButterKnife.bind(this, view);

    textColoredItem.setText(genre.getText());

    // -1 marks "no last result", as the check below treats it. previousColor is the genre's stored
    // color and coloredColor its default background, both indexed by genre id.
    final int lastColor = colorPresetStore.lastResult;
    final int previousColor = colorPresetStore.getGenreColors()[genre.getId()];
    final int coloredColor = GenreColors.genreBackgroundColors[genre.getId()];
    final int greyColor = ContextCompat.getColor(view.getContext(), R.color.blue_grey_500);

    buttonAdvancedMode.setOnClickListener(new AdvancedModeListener(this));

    // show the last color as a selectable preset only if it is set and not one of the default colors
    if (lastColor != -1 && lastColor != coloredColor && lastColor != greyColor) {
      buttonPresetLast.setVisibility(View.VISIBLE);
      tintView(buttonPresetLast, lastColor);
      buttonPresetLast.setOnClickListener(new PresetColorClickListener(lastColor));
    } else {
      buttonPresetLast.setVisibility(View.GONE);
    }
    // The previous color gets a button only if it differs from the last color and from both
    // default presets. Example: if previous and last are equal, only the last-color button shows,
    // so no two buttons repeat a color.
    if (previousColor != lastColor && previousColor != coloredColor && previousColor != greyColor) {
      buttonPresetPrevious.setVisibility(View.VISIBLE);
      tintView(buttonPresetPrevious, previousColor);
      buttonPresetPrevious.setOnClickListener(new PresetColorClickListener(previousColor));
    } else {
      buttonPresetPrevious.setVisibility(View.GONE);
    }
    // The default and grey presets are always offered.
    tintView(buttonPresetColored, coloredColor);
    buttonPresetColored.setOnClickListener(new PresetColorClickListener(coloredColor));
    tintView(buttonPresetGrey, greyColor);
    buttonPresetGrey.setOnClickListener(new PresetColorClickListener(greyColor));

    buttonDiscard.setOnClickListener(new ColorPickerCancelListener(this));
    buttonConfirm.setOnClickListener(new ColorPickerSaveClickListener(this));

    // A fresh dialog starts at the genre's stored color. A recreated one takes the saved color,
    // falling back to the default background, and the saved seek bar position, falling back to 0.
    if (savedInstanceState == null) {
      setSelectedColor(previousColor);
      advancedColorPicker.setColor(previousColor);
    } else {
      setSelectedColor(savedInstanceState.getInt("colorValue", coloredColor));
      int colorSeekBarPosition = savedInstanceState.getInt("colorSeekBarPosition", 0);
      colorSeekBar.setColorBarValue(colorSeekBarPosition);
    }

    // Here the argument equals the field, so this call only sets visibility and the button text;
    // the picker's color is not reset.
    setAdvancedMode(advancedMode);

    colorSeekBar.setOnColorChangeListener(new ColorChangeListener(this));
    advancedColorPicker.setOnColorChangedListener(new ColorPickerCallback(this));

    return view;
  }

  /**
   * Shows either the advanced picker or the seek bar, and the button names the other mode. The
   * picker takes selectedColor only on a switch from simple to advanced; for example, true while
   * advancedMode is false copies the color, and a repeated true leaves the picker alone.
   */
  public final void setAdvancedMode(boolean advanced) {
    advancedColorPicker.setVisibility(advanced ? View.VISIBLE : View.GONE);
    colorSeekBar.setVisibility(advanced ? View.GONE : View.VISIBLE);
    buttonAdvancedMode.setText(advanced ? R.string.colorPicker_action_simple : R.string.colorPicker_action_advanced);
    if (advanced && !advancedMode) {
      advancedColorPicker.setColor(selectedColor);
    }
    advancedMode = advanced;
  }

  public final void tintView(View view, int color) {
    // SRC_IN keeps the drawable's shape and fills it with the given color.
    view.getBackground()
        .setColorFilter(color, PorterDuff.Mode.SRC_IN);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Updates only the field and the sample tint; neither color control is moved.
   */
  public final void setSelectedColor(int selectedColor) {
    this.selectedColor = selectedColor;
    textColoredItem.getBackground()
        .setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
  }
}
