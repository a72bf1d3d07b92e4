package com.melrofen.digicard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.media.a_2;
import android.support.v4.media.b_2;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.s0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o_2;
import com.melrofen.digicard.data.Contacts;
import app.listeners.Address2;
import common.CategoryItem;
import common.DialogHelper;
import common.FontStyleAdapter;
import common.Section;
import java.util.ArrayList;

/**
 * RecyclerView adapter holding the editable state of one card. The list fields below are the
 * backing store for repeating input rows; addRow keeps each list aligned by index with the rows
 * shown in its LinearLayout.
 */
public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final boolean editable;

	public final Activity activity;

	/**
	 * Shared by every adapter instance. It supplies the country suggestions for address categories
	 * and stays empty until replaced.
	 */
	public static String[] countries = new String[0];

	/**
	 * mobiles, emails and webAddresses each pair with a label list of the same size. Entry i of
	 * both lists describes row i of the matching layout.
	 */
	public ArrayList<Section> items;
	public ArrayList<Integer> colorList;
	public ArrayList<CategoryItem> categories;
	public ArrayList<String> mobiles;
	public ArrayList<String> mobileLabels;
	public ArrayList<String> emails;
	public ArrayList<String> emailLabels;
	public ArrayList<String> webAddresses;
	public ArrayList<String> webLabels;

	public Bitmap bitmap;

	public ContactsAdapter card;
	public Contacts contact;

	/**
	 * categorySelection and category give the mode and custom name used for newly added address
	 * categories.
	 */
	public int categorySelection;
	public String category;

	public FontStyleAdapter fontStyleAdapter;
	public CardCallback callback;

	/**
	 * Builds or restores one repeating row. Type 0 is e-mail, 1 web address, 2 mobile, 3 a
	 * category phone, 4 a category fax and 5 a whole address category. With add true, a blank
	 * entry is appended to the backing list and index is ignored. With add false, the entry
	 * already stored at index is shown. parent and row locate the category that owns types 3 and
	 * 4.
	 */
	public final void addRow(LinearLayout layout, int type, boolean add, int index, final LinearLayout parent, final RelativeLayout row) {
		// Copied into a new list, so later removals and additions on labels do not change the
		// source returned by s0_2.b.
		final ArrayList<String> labels = new ArrayList<>(s0_2.b(this.activity, R.array.label_array));
		// Labels below 5 are stored as their position in the label list, custom labels as their text.
		switch (type) {
			// e-mail addresses
			case 0: {
				if (add) {
					final LinearLayout complexView = (LinearLayout) this
							.activity
							.getLayoutInflater()
							.inflate(R.layout.new_layout, layout, false);

					// Rows go in just before the last child, so that child always stays at the
					// end. For example, with 3 addresses the layout has 4 children: the new row
					// lands at index 3 and the trailing child moves to 4. This is why the list
					// index of a row equals its child index.
					layout.addView(complexView, layout.getChildCount() - 1);

					EditText complexEditView = complexView
							.findViewById(R.id.complex_edit_view);

					final Spinner complexSpinner = complexView
							.findViewById(R.id.complex_spinner);

					ImageView clearButton = complexView.findViewById(R.id.clear_button);

					complexEditView.setHint(R.string.e_mail);

					complexEditView.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

					// The blank entry and its "0" label are appended together. They match the new
					// row, which sits at the end of the rows, so emails and emailLabels stay the
					// same size as the row count.
					emails.add("");
					emailLabels.add("0");
					bindFieldSpinner(complexSpinner, layout, complexView, 0, labels);
					complexEditView.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						}

						@Override
						public
						void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							// Only the first row feeds the card's default address. It gets the raw
							// text, while the list below stores the trimmed text, so the two can
							// differ by surrounding spaces.
							if (layout.indexOfChild(complexView) == 0) {
								if (card != null) {
									card.defaultMail = s.toString();
									notifyCardChanged();
								}
							}
							// The row's current child index is read on every edit, not captured at
							// creation. Rows above it can be removed, which shifts it down.
							emails.set(layout.indexOfChild(complexView), s.toString().trim());

							int pos = complexSpinner.getSelectedItemPosition();

							TextView v = (TextView) complexSpinner.getSelectedView();

							if (v != null) {
								if (!s.toString().isEmpty()) {
									a_2.b(activity, R.color.primary_text, v);
								} else {
									a_2.b(activity, R.color.secondary_text, v);
								}
							}

							// An unselected spinner (position -1) is stored as label "0".
							// Positions 0 to 4 are stored as their digits, so position 3 becomes
							// "3". Anything from 5 up is stored as the item's own text, so a
							// custom entry "Studio" is saved as "Studio".
							if (pos == -1) {
								emailLabels.set(layout.indexOfChild(complexView), "0");
							} else if (pos < 5) {
								emailLabels.set(layout.indexOfChild(complexView), String.valueOf(pos));
							} else {
								emailLabels.set(layout.indexOfChild(complexView), (String) complexSpinner.getSelectedItem());
							}
						}
					});
					clearButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							// Two children means one row plus the trailing child. The last row is
							// emptied and its label reset rather than removed, so at least one row
							// is always left.
							if (layout.getChildCount() == 2) {
								complexEditView.setText("");
								complexSpinner.setSelection(0);
								emails.set(0, "");
								emailLabels.set(0, "0");
							} else {
								// Both list entries are removed while the row is still attached.
								// After removeView, indexOfChild would return -1 and the removal
								// would fail.
								emails.remove(layout.indexOfChild(complexView));
								emailLabels.remove(layout.indexOfChild(complexView));
								layout.removeView(complexView);
							}

							// After a removal, the card's default falls back to the new first
							// entry, or to an empty string once the list is empty.
							if (card != null) {
								if (!emails.isEmpty()) {
									card.defaultMail = emails.get(0);
								} else {
									card.defaultMail = "";
								}

								notifyCardChanged();
							}
						}
					});

				} else {
					// A child at index + 1 means a row already exists at index, because the
					// trailing child follows it. That row is refilled in place. Otherwise a new
					// row is inflated and inserted. No listeners are attached on this refill path.
					if (layout.getChildAt(index + 1) != null) {
						LinearLayout complexView = (LinearLayout) layout.getChildAt(index);
						EditText complexEditView = complexView
								.findViewById(R.id.complex_edit_view);

						complexEditView.setText(emails.get(index));
						final Spinner complexSpinner = complexView.findViewById(R.id
								.complex_spinner);

						// A digits-only label below 5 selects that position directly, so "2"
						// selects position 2. Any other label is treated as custom text, including
						// a digits-only one such as "7". It gets its own list with the text
						// included and is shown at position 5.
						if (TextUtils.isDigitsOnly(emailLabels.get(index)) &&
								Integer.parseInt(emailLabels.get(index)) < 5) {
							final int pos = Integer.parseInt(emailLabels.get(index));

							complexSpinner.setSelection(pos);
						} else {
							ArrayList<String> labels1 = new ArrayList<>(s0_2.b(activity, R.array.label_array));
							b_2.c(labels1, 1);
							labels1.add(emailLabels.get(index));

							DialogHelper.addResourceString(activity, R.string.custom, labels1);

							bindFieldSpinner(complexSpinner, layout, complexView,
									0, labels1);

							// Position 5 must be where the stored text ends up in labels1. If the
							// label list changes length, this fixed position no longer points at
							// the custom text.
							complexSpinner.setSelection(5);
						}

					} else {
						final LinearLayout complexView = (LinearLayout) activity.getLayoutInflater()
								.inflate(R.layout.new_layout, layout, false);

						layout.addView(complexView, layout.getChildCount() - 1);

						EditText complexEditView = complexView
								.findViewById(R.id.complex_edit_view);

						final Spinner complexSpinner = complexView.findViewById(R.id
								.complex_spinner);

						ImageView clearButton = complexView.findViewById(R.id.clear_button);

						complexEditView.setHint(R.string.e_mail);

						complexEditView.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

						// The stored text is set before the watcher below is attached. Restoring
						// the row therefore does not write back into the lists or touch the card's
						// default address.
						complexEditView.setText(emails.get(index));

						// When the labels are shorter than the addresses, one "0" is appended and
						// the spinner keeps its default. Otherwise the stored label at index
						// decides the selection.
						if (emailLabels.size() < emails.size()) {
							emailLabels.add("0");

							bindFieldSpinner(complexSpinner, layout, complexView, 0, labels);
						} else {
							bindFieldSpinner(complexSpinner, layout, complexView, 0, labels);

							if (TextUtils.isDigitsOnly(emailLabels.get(index)) &&
									Integer.parseInt(emailLabels.get(index)) < 5) {
								final int pos = Integer.parseInt(emailLabels.get(index));
								complexSpinner.setSelection(pos);
							} else {
								ArrayList<String> labels1 = new ArrayList<>(s0_2.b(activity, R.array.label_array));
								b_2.c(labels1, 1);
								labels1.add(emailLabels.get(index));

								DialogHelper.addResourceString(activity, R.string.custom, labels1);

								bindFieldSpinner(complexSpinner, layout, complexView,
										0, labels1);

								complexSpinner.setSelection(5);
							}
						}

						complexEditView.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
							}

							@Override
							public
							void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								if (layout.indexOfChild(complexView) == 0) {
									if (card != null) {
										card.defaultMail = s.toString();
										notifyCardChanged();
									}
								}
								emails.set(layout.indexOfChild(complexView), s.toString().trim());

								int pos = complexSpinner.getSelectedItemPosition();

								TextView v = (TextView) complexSpinner.getSelectedView();

								if (v != null) {
									if (!s.toString().isEmpty()) {
										a_2.b(activity, R.color.primary_text, v);
									} else {
										a_2.b(activity, R.color.secondary_text, v);
									}
								}

								if (pos == -1) {
									emailLabels.set(layout.indexOfChild(complexView), "0");
								} else if (pos < 5) {
									emailLabels.set(layout.indexOfChild(complexView), String.valueOf(pos));
								} else {
									emailLabels.set(layout.indexOfChild(complexView), (String) complexSpinner.getSelectedItem());
								}
							}
						});

						clearButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								if (layout.getChildCount() == 2) {
									complexEditView.setText("");
									complexSpinner.setSelection(0);
									emails.set(0, "");
									emailLabels.set(0, "0");
								} else {
									emails.remove(layout.indexOfChild(complexView));
									emailLabels.remove(layout.indexOfChild(complexView));
									layout.removeView(complexView);
								}

								if (card != null) {
									if (!emails.isEmpty()) {
										card.defaultMail = emails.get(0);
									} else {
										card.defaultMail = "";
									}

									notifyCardChanged();
								}
							}
						});
					}
				}
				break;
			}
			// web addresses
			case 1: {
				if (add) {
					final LinearLayout complexView = (LinearLayout) this
							.activity
							.getLayoutInflater()
							.inflate(R.layout.new_layout, layout, false);

					layout.addView(complexView, layout.getChildCount() - 1);

					EditText complexEditView = complexView
							.findViewById(R.id.complex_edit_view);

					final Spinner complexSpinner = complexView
							.findViewById(R.id.complex_spinner);

					ImageView clearButton = complexView.findViewById(R.id.clear_button);

					complexEditView.setHint(R.string.web_address);

					complexEditView.setInputType(InputType.TYPE_TEXT_VARIATION_URI);

					webAddresses.add("");
					webLabels.add("0");
					bindFieldSpinner(complexSpinner, layout, complexView, 1, labels);
					complexEditView.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						}

						@Override
						public
						void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							if (layout.indexOfChild(complexView) == 0) {
								if (card != null) {
									card.defaultWeb = s.toString();
									notifyCardChanged();
								}
							}
							webAddresses.set(layout.indexOfChild(complexView), s.toString().trim());

							int pos = complexSpinner.getSelectedItemPosition();

							TextView v = (TextView) complexSpinner.getSelectedView();

							if (v != null) {
								if (!s.toString().isEmpty()) {
									a_2.b(activity, R.color.primary_text, v);
								} else {
									a_2.b(activity, R.color.secondary_text, v);
								}
							}

							if (pos == -1) {
								webLabels.set(layout.indexOfChild(complexView), "0");
							} else if (pos < 5) {
								webLabels.set(layout.indexOfChild(complexView), String.valueOf(pos));
							} else {
								webLabels.set(layout.indexOfChild(complexView), (String) complexSpinner.getSelectedItem());
							}
						}
					});
					clearButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							if (layout.getChildCount() == 2) {
								complexEditView.setText("");
								complexSpinner.setSelection(0);
								webAddresses.set(0, "");
								webLabels.set(0, "0");
							} else {
								webAddresses.remove(layout.indexOfChild(complexView));
								webLabels.remove(layout.indexOfChild(complexView));
								layout.removeView(complexView);
							}

							if (card != null) {
								if (!webAddresses.isEmpty()) {
									card.defaultWeb = webAddresses.get(0);
								} else {
									card.defaultWeb = "";
								}

								notifyCardChanged();
							}
						}
					});

				} else {
					if (layout.getChildAt(index + 1) != null) {
						LinearLayout complexView = (LinearLayout) layout.getChildAt(index);
						EditText complexEditView = complexView
								.findViewById(R.id.complex_edit_view);

						complexEditView.setText(webAddresses.get(index));
						final Spinner complexSpinner = complexView.findViewById(R.id
								.complex_spinner);

						if (TextUtils.isDigitsOnly(webLabels.get(index)) &&
								Integer.parseInt(webLabels.get(index)) < 5) {
							final int pos = Integer.parseInt(webLabels.get(index));
							complexSpinner.setSelection(pos);
						} else {
							ArrayList<String> labels1 = new ArrayList<>(s0_2.b(activity, R.array.label_array));
							b_2.c(labels1, 1);
							labels1.add(webLabels.get(index));

							DialogHelper.addResourceString(activity, R.string.custom, labels1);

							bindFieldSpinner(complexSpinner, layout, complexView,
									1, labels1);

							complexSpinner.setSelection(5);
						}

					} else {
						final LinearLayout complexView = (LinearLayout) activity.getLayoutInflater()
								.inflate(R.layout.new_layout, layout, false);

						layout.addView(complexView, layout.getChildCount() - 1);

						EditText complexEditView = complexView
								.findViewById(R.id.complex_edit_view);

						final Spinner complexSpinner = complexView.findViewById(R.id
								.complex_spinner);

						ImageView clearButton = complexView.findViewById(R.id.clear_button);

						complexEditView.setHint(R.string.web_address);

						complexEditView.setInputType(InputType.TYPE_TEXT_VARIATION_URI);

						complexEditView.setText(webAddresses.get(index));

						if (webLabels.size() < webAddresses.size()) {
							webLabels.add("0");

							bindFieldSpinner(complexSpinner, layout, complexView, 1, labels);
						} else {
							bindFieldSpinner(complexSpinner, layout, complexView, 1, labels);

							if (TextUtils.isDigitsOnly(webLabels.get(index)) &&
									Integer.parseInt(webLabels.get(index)) < 5) {
								final int pos = Integer.parseInt(webLabels.get(index));
								complexSpinner.setSelection(pos);
							} else {
								ArrayList<String> labels1 = new ArrayList<>(s0_2.b(activity, R.array.label_array));
								b_2.c(labels1, 1);
								labels1.add(webLabels.get(index));

								DialogHelper.addResourceString(activity, R.string.custom, labels1);

								bindFieldSpinner(complexSpinner, layout, complexView,
										1, labels1);

								complexSpinner.setSelection(5);
							}
						}

						complexEditView.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
							}

							@Override
							public
							void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								if (layout.indexOfChild(complexView) == 0) {
									if (card != null) {
										card.defaultWeb = s.toString();
										notifyCardChanged();
									}
								}
								webAddresses.set(layout.indexOfChild(complexView), s.toString().trim());

								int pos = complexSpinner.getSelectedItemPosition();

								TextView v = (TextView) complexSpinner.getSelectedView();

								if (v != null) {
									if (!s.toString().isEmpty()) {
										a_2.b(activity, R.color.primary_text, v);
									} else {
										a_2.b(activity, R.color.secondary_text, v);
									}
								}

								if (pos == -1) {
									webLabels.set(layout.indexOfChild(complexView), "0");
								} else if (pos < 5) {
									webLabels.set(layout.indexOfChild(complexView), String.valueOf(pos));
								} else {
									webLabels.set(layout.indexOfChild(complexView), (String) complexSpinner.getSelectedItem());
								}
							}
						});

						clearButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								if (layout.getChildCount() == 2) {
									complexEditView.setText("");
									complexSpinner.setSelection(0);
									webAddresses.set(0, "");
									webLabels.set(0, "0");
								} else {
									webAddresses.remove(layout.indexOfChild(complexView));
									webLabels.remove(layout.indexOfChild(complexView));
									layout.removeView(complexView);
								}

								if (card != null) {
									if (!webAddresses.isEmpty()) {
										card.defaultWeb = webAddresses.get(0);
									} else {
										card.defaultWeb = "";
									}

									notifyCardChanged();
								}
							}
						});
					}
				}
				break;
			}
			// mobile numbers
			case 2: {
				if (add) {
					final LinearLayout complexView = (LinearLayout) this
							.activity
							.getLayoutInflater()
							.inflate(R.layout.new_layout, layout, false);

					layout.addView(complexView, layout.getChildCount() - 1);

					EditText complexEditView = complexView
							.findViewById(R.id.complex_edit_view);

					final Spinner complexSpinner = complexView
							.findViewById(R.id.complex_spinner);

					ImageView clearButton = complexView.findViewById(R.id.clear_button);

					complexEditView.setHint(R.string.mobile);

					complexEditView.setInputType(InputType.TYPE_CLASS_PHONE);

					complexEditView.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

					// As for e-mail, the blank number and its "0" label are appended together. The
					// new row is the last row before the trailing child.
					mobiles.add("");
					mobileLabels.add("0");
					bindFieldSpinner(complexSpinner, layout, complexView, 2, labels);
					complexEditView.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						}

						@Override
						public
						void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							if (layout.indexOfChild(complexView) == 0) {
								if (card != null) {
									card.defaultMobile = s.toString();
									notifyCardChanged();
								}
							}
							// The number is stored as displayed, including any characters the
							// formatting watcher inserted, trimmed at both ends.
							mobiles.set(layout.indexOfChild(complexView), s.toString().trim());

							int pos = complexSpinner.getSelectedItemPosition();

							TextView v = (TextView) complexSpinner.getSelectedView();

							if (v != null) {
								if (!s.toString().isEmpty()) {
									a_2.b(activity, R.color.primary_text, v);
								} else {
									a_2.b(activity, R.color.secondary_text, v);
								}
							}

							if (pos == -1) {
								mobileLabels.set(layout.indexOfChild(complexView), "0");
							} else if (pos < 5) {
								mobileLabels.set(layout.indexOfChild(complexView), String.valueOf(pos));
							} else {
								mobileLabels.set(layout.indexOfChild(complexView), (String) complexSpinner.getSelectedItem());
							}
						}
					});
					clearButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							if (layout.getChildCount() == 2) {
								complexEditView.setText("");
								complexSpinner.setSelection(0);
								mobiles.set(0, "");
								mobileLabels.set(0, "0");
							} else {
								mobiles.remove(layout.indexOfChild(complexView));
								mobileLabels.remove(layout.indexOfChild(complexView));
								layout.removeView(complexView);
							}

							if (card != null) {
								if (!mobiles.isEmpty()) {
									card.defaultMobile = mobiles.get(0);
								} else {
									card.defaultMobile = "";
								}

								notifyCardChanged();
							}
						}
					});

				} else {
					if (layout.getChildAt(index + 1) != null) {
						LinearLayout complexView = (LinearLayout) layout.getChildAt(index);
						EditText complexEditView = complexView
								.findViewById(R.id.complex_edit_view);

						complexEditView.setText(mobiles.get(index));
						final Spinner complexSpinner = complexView.findViewById(R.id
								.complex_spinner);

						if (TextUtils.isDigitsOnly(mobileLabels.get(index)) &&
								Integer.parseInt(mobileLabels.get(index)) < 5) {
							final int pos = Integer.parseInt(mobileLabels.get(index));
							complexSpinner.setSelection(pos);
						} else {
							ArrayList<String> labels1 = new ArrayList<>(s0_2.b(activity, R.array.label_array));
							b_2.c(labels1, 1);
							labels1.add(mobileLabels.get(index));

							DialogHelper.addResourceString(activity, R.string.custom, labels1);

							bindFieldSpinner(complexSpinner, layout, complexView,
									2, labels1);

							complexSpinner.setSelection(5);
						}

					} else {
						final LinearLayout complexView = (LinearLayout) activity.getLayoutInflater()
								.inflate(R.layout.new_layout, layout, false);

						layout.addView(complexView, layout.getChildCount() - 1);

						EditText complexEditView = complexView
								.findViewById(R.id.complex_edit_view);

						final Spinner complexSpinner = complexView.findViewById(R.id
								.complex_spinner);

						ImageView clearButton = complexView.findViewById(R.id.clear_button);

						complexEditView.setHint(R.string.mobile);

						complexEditView.setInputType(InputType.TYPE_CLASS_PHONE);

						complexEditView.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

						complexEditView.setText(mobiles.get(index));

						if (mobileLabels.size() < mobiles.size()) {
							mobileLabels.add("0");

							bindFieldSpinner(complexSpinner, layout, complexView, 2, labels);
						} else {
							bindFieldSpinner(complexSpinner, layout, complexView, 2, labels);

							if (TextUtils.isDigitsOnly(mobileLabels.get(index)) &&
									Integer.parseInt(mobileLabels.get(index)) < 5) {
								final int pos = Integer.parseInt(mobileLabels.get(index));
								complexSpinner.setSelection(pos);
							} else {
								ArrayList<String> labels1 = new ArrayList<>(s0_2.b(activity, R.array.label_array));
								b_2.c(labels1, 1);
								labels1.add(mobileLabels.get(index));

								DialogHelper.addResourceString(activity, R.string.custom, labels1);

								bindFieldSpinner(complexSpinner, layout, complexView,
										2, labels1);

								complexSpinner.setSelection(5);
							}
						}

						complexEditView.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
							}

							@Override
							public
							void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								if (layout.indexOfChild(complexView) == 0) {
									if (card != null) {
										card.defaultMobile = s.toString();
										notifyCardChanged();
									}
								}
								mobiles.set(layout.indexOfChild(complexView), s.toString().trim());

								int pos = complexSpinner.getSelectedItemPosition();

								TextView v = (TextView) complexSpinner.getSelectedView();

								if (v != null) {
									if (!s.toString().isEmpty()) {
										a_2.b(activity, R.color.primary_text, v);
									} else {
										a_2.b(activity, R.color.secondary_text, v);
									}
								}

								if (pos == -1) {
									mobileLabels.set(layout.indexOfChild(complexView), "0");
								} else if (pos < 5) {
									mobileLabels.set(layout.indexOfChild(complexView), String.valueOf(pos));
								} else {
									mobileLabels.set(layout.indexOfChild(complexView), (String) complexSpinner.getSelectedItem());
								}
							}
						});

						clearButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								if (layout.getChildCount() == 2) {
									complexEditView.setText("");
									complexSpinner.setSelection(0);
									mobiles.set(0, "");
									mobileLabels.set(0, "0");
								} else {
									mobiles.remove(layout.indexOfChild(complexView));
									mobileLabels.remove(layout.indexOfChild(complexView));
									layout.removeView(complexView);
								}

								if (card != null) {
									if (!mobiles.isEmpty()) {
										card.defaultMobile = mobiles.get(0);
									} else {
										card.defaultMobile = "";
									}

									notifyCardChanged();
								}
							}
						});
					}
				}
				break;
			}
			// fax numbers of an address category
			case 4: {
				if (add) {
					// The category is found by the position of row inside parent. The categories
					// list must therefore stay in the same order as parent's children.
					final int sectionIndex = parent
							.indexOfChild(row);

					final CategoryItem category = categories
							.get(sectionIndex);

					// A category keeps its fax numbers in getPhones() and their labels in
					// getUrls(). Every read and write of fax data for a category must use this
					// pairing.
					ArrayList<String> numbers = category
							.getPhones();
					ArrayList<String> labels1 = category
							.getUrls();

					// Number and label are appended before the row is added at the end of layout.
					// The new row's child index then equals the index of these new entries.
					numbers.add("");
					labels1.add("0");


					final LinearLayout faxRow = (LinearLayout) this
							.activity
							.getLayoutInflater()
							.inflate(R.layout.fax_layout, layout, false);

					// Unlike the e-mail, web and mobile lists, this layout has no trailing child.
					// Rows are simply appended, and child index equals list index with no offset.
					layout.addView(faxRow);

					final EditText faxEdit = faxRow.findViewById(R.id.fax_edit_view);
					final Spinner faxSpinner = faxRow.findViewById(R.id.spinner);
					View clearButton = faxRow.findViewById(R.id.clear_button);

					faxEdit.setHint(activity.getResources().getString(R.string.fax));
					faxEdit.setInputType(InputType.TYPE_CLASS_PHONE);
					faxEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

					clearButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							faxSpinner.setSelection(0);

							// One child is the last remaining fax row. It is emptied and its label
							// reset to "0" instead of removed, so the category keeps at least one
							// fax entry.
							if (layout.getChildCount() == 1) {
								faxEdit.setText("");
								numbers.set(layout.indexOfChild(faxRow), "");
								labels1.set(layout.indexOfChild(faxRow), "0");
							} else {
								numbers.remove(layout.indexOfChild(faxRow));
								labels1.remove(layout.indexOfChild(faxRow));
								layout.removeView(faxRow);
							}

							// Every category marked done is pushed to the card in turn. If more
							// than one were done, the last wins and notifyCardChanged runs once
							// per match.
							if (card != null && !categories.isEmpty()) {
								for (CategoryItem c : categories) {
									if (c.done) {
										card.preview = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					faxEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						}

						@Override
						public
						void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							numbers.set(layout.indexOfChild(faxRow), s
									.toString()
									.trim());

							int pos = faxSpinner.getSelectedItemPosition();

							TextView v = (TextView) faxSpinner.getSelectedView();

							if (v != null) {
								if (!s.toString().isEmpty()) {
									a_2.b(activity, R.color.primary_text, v);
								} else {
									a_2.b(activity, R.color.secondary_text, v);
								}
							}

							if (pos == -1) {
								labels1.set(layout.indexOfChild(faxRow), "0");
							} else if (pos < 5) {
								labels1.set(layout.indexOfChild(faxRow), String
										.valueOf(pos));
							} else {
								labels1.set(layout.indexOfChild(faxRow), (String) faxSpinner
										.getSelectedItem());
							}

							if (card != null && !categories.isEmpty()) {
								for (CategoryItem c : categories) {
									if (c.done) {
										card.preview = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					ImageView faxIcon = faxRow
							.findViewById(R.id.category_type_icon);

					faxIcon.setImageDrawable(activity.getResources().getDrawable(2131230941));

					bindSpinner(faxSpinner, layout, faxRow, 4, labels, parent, row);
				} else {
					// There is no trailing child here, so a child at index itself means the row
					// exists and is refilled in place.
					if (layout.getChildAt(index) != null) {
						LinearLayout faxRow = (LinearLayout) layout.getChildAt(index);
						EditText faxEdit = faxRow.findViewById(R.id
								.fax_edit_view);

						final int sectionIndex = parent
								.indexOfChild(row);

						final CategoryItem category = categories
								.get(sectionIndex);

						ArrayList<String> numbers = category
								.getPhones();
						ArrayList<String> labels1 = category
								.getUrls();

						faxEdit.setText(numbers.get(index));
						final Spinner faxSpinner = faxRow.findViewById(R.id
								.spinner);

						// A missing label is padded with "0", and the row keeps the default
						// selection.
						if (labels1.size() < numbers.size()) {
							labels1.add("0");

							bindSpinner(faxSpinner, layout, faxRow, 4, labels, parent, row);
						} else {
							bindSpinner(faxSpinner, layout, faxRow, 4, labels, parent, row);

							if (TextUtils.isDigitsOnly(labels1.get(index)) &&
									Integer.parseInt(labels1.get(index)) < 5) {
								final int pos = Integer.parseInt(labels1.get(index));
								faxSpinner.setSelection(pos);
							} else {
								ArrayList<String> labels2 = new ArrayList<>(s0_2.b(activity, R.array.label_array));
								// The last entry of the label array is dropped and the stored
								// custom text appended in its place. Position 5 shows that text
								// only when the array minus its last entry holds exactly five
								// items.
								labels2.remove(labels2.size() - 1);
								labels2.add(labels1.get(index));
								DialogHelper.addResourceString(activity, R.string.custom,
										labels2);

								bindSpinner(faxSpinner, layout, faxRow, 4, labels2, parent, row);
								faxSpinner.setSelection(5);
							}
						}

					} else {
						final LinearLayout faxRow = (LinearLayout) activity.getLayoutInflater()
								.inflate(R.layout.fax_layout, layout, false);

						layout.addView(faxRow);

						EditText faxEdit = faxRow
								.findViewById(R.id.fax_edit_view);

						faxEdit.setHint(this
								.activity
								.getResources()
								.getString(R.string.fax));

						faxEdit.setInputType(InputType.TYPE_CLASS_PHONE);

						faxEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

						final Spinner faxSpinner = faxRow.findViewById(R.id
								.spinner);

						final int sectionIndex = parent
								.indexOfChild(row);

						final CategoryItem category = categories
								.get(sectionIndex);

						ArrayList<String> numbers = category
								.getPhones();
						ArrayList<String> labels1 = category
								.getUrls();

						faxEdit.setText(numbers.get(index));

						if (labels1.size() < numbers.size()) {
							labels1.add("0");
							bindSpinner(faxSpinner, layout, faxRow, 4, labels, parent, row);
						} else {
							bindSpinner(faxSpinner, layout, faxRow, 4, labels, parent, row);

							if (TextUtils.isDigitsOnly(labels1.get(index)) &&
									Integer.parseInt(labels1.get(index)) < 5) {
								final int pos = Integer.parseInt(labels1.get(index));
								faxSpinner.setSelection(pos);
							} else {
								ArrayList<String> labels2 = new ArrayList<>(s0_2.b(activity, R.array.label_array));
								labels2.remove(labels2.size() - 1);
								labels2.add(labels1.get(index));
								DialogHelper.addResourceString(activity, R.string.custom,
										labels2);

								bindSpinner(faxSpinner, layout, faxRow, 4, labels2, parent, row);
								faxSpinner.setSelection(5);
							}
						}

						// Both names refer to the category's own lists. Removing through them
						// changes the stored category directly.
						ArrayList<String> finalNumbers = numbers;
						ArrayList<String> finalLabels = labels1;
						((ImageView) faxRow.findViewById(R.id.clear_button))
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public
									void onClick(View v) {
										faxSpinner.setSelection(0);

										if (layout.getChildCount() == 1) {
											faxEdit.setText("");
											finalNumbers.set(layout.indexOfChild(faxRow), "");
											finalLabels.set(layout.indexOfChild(faxRow), "0");
										} else {
											finalNumbers.remove(layout.indexOfChild(faxRow));
											finalLabels.remove(layout.indexOfChild(faxRow));
											layout.removeView(faxRow);

										}

										if (card != null && !categories.isEmpty()) {
											for (CategoryItem finalCategory : categories) {
												if (finalCategory.done) {
													card.preview = finalCategory;
													notifyCardChanged();
												}
											}
										}
									}
								});
						((ImageView) faxRow.findViewById(R.id.category_type_icon)).setImageDrawable
								(activity.getResources().getDrawable(2131230941));
					}
				}
				break;
			}
			// phone numbers of an address category
			case 3: {
				if (add) {
					final int sectionIndex = parent
							.indexOfChild(row);

					final CategoryItem category = categories
							.get(sectionIndex);

					// A category keeps its phone numbers in getNames() and their labels in
					// getEmails(), not in fields named for phones. Every phone read and write goes
					// through this pairing.
					ArrayList<String> numbers = category
							.getNames();
					ArrayList<String> labels1 = category
							.getEmails();

					numbers.add("");
					labels1.add("0");


					final LinearLayout phoneRow = (LinearLayout) this
							.activity
							.getLayoutInflater()
							.inflate(R.layout.phone_layout, layout, false);

					// As with fax rows, the phone rows of a category are appended with no trailing
					// child. The child index is used directly as the list index.
					layout.addView(phoneRow);

					final EditText phoneEdit = phoneRow.findViewById(R.id.phone_edit_view);
					final Spinner phoneSpinner = phoneRow.findViewById(R.id.spinner);
					View clearButton = phoneRow.findViewById(R.id.clear_button);

					phoneEdit.setHint(activity.getResources().getString(R.string.phone));
					phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
					phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

					clearButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							phoneSpinner.setSelection(0);

							// The last phone row is emptied rather than removed, so the category
							// never ends up with no phone entry.
							if (layout.getChildCount() == 1) {
								phoneEdit.setText("");
								numbers.set(layout.indexOfChild(phoneRow), "");
								labels1.set(layout.indexOfChild(phoneRow), "0");
							} else {
								numbers.remove(layout.indexOfChild(phoneRow));
								labels1.remove(layout.indexOfChild(phoneRow));
								layout.removeView(phoneRow);
							}

							if (card != null && !categories.isEmpty()) {
								for (CategoryItem c : categories) {
									if (c.done) {
										card.preview = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					phoneEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int i, int i1, int i2) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							numbers.set(layout.indexOfChild(phoneRow), s
									.toString()
									.trim());

							if (card != null && !categories.isEmpty()) {
								for (CategoryItem c : categories) {
									if (c.done) {
										card.preview = c;
										notifyCardChanged();
									}
								}
							}

							int pos = phoneSpinner.getSelectedItemPosition();

							TextView v = (TextView) phoneSpinner.getSelectedView();

							if (v != null) {
								if (!s.toString().isEmpty()) {
									a_2.b(activity, R.color.primary_text, v);
								} else {
									a_2.b(activity, R.color.secondary_text, v);
								}
							}

							if (pos == -1) {
								labels1.set(layout.indexOfChild(phoneRow), "0");
							} else if (pos < 5) {
								labels1.set(layout.indexOfChild(phoneRow), String
										.valueOf(pos));
							} else {
								labels1.set(layout.indexOfChild(phoneRow), (String) phoneSpinner
										.getSelectedItem());
							}
						}
					});

					ImageView phoneIcon = phoneRow
							.findViewById(R.id.category_type_icon);

					phoneIcon.setImageDrawable(activity.getResources().getDrawable(2131230937));

					bindSpinner(phoneSpinner, layout, phoneRow, 3, labels, parent, row);
				} else {
					// An existing child at index is refilled in place, with no offset for a
					// trailing child.
					if (layout.getChildAt(index) != null) {
						LinearLayout phoneRow = (LinearLayout) layout.getChildAt(index);
						EditText phoneEdit = phoneRow.findViewById(R.id
								.phone_edit_view);

						final int sectionIndex = parent
								.indexOfChild(row);

						final CategoryItem category = categories
								.get(sectionIndex);

						ArrayList<String> numbers = category
								.getNames();
						ArrayList<String> labels1 = category
								.getEmails();

						phoneEdit.setText(numbers.get(index));
						final Spinner phoneSpinner = phoneRow.findViewById(R.id
								.spinner);

						if (labels1.size() < numbers.size()) {
							labels1.add("0");

							bindSpinner(phoneSpinner, layout, phoneRow, 3, labels, parent, row);
						} else {
							bindSpinner(phoneSpinner, layout, phoneRow, 3, labels, parent, row);

							if (TextUtils.isDigitsOnly(labels1.get(index)) &&
									Integer.parseInt(labels1.get(index)) < 5) {
								final int pos = Integer.parseInt(labels1.get(index));
								phoneSpinner.setSelection(pos);
							} else {
								ArrayList<String> labels2 = new ArrayList<>(s0_2.b(activity, R.array.label_array));
								labels2.remove(labels2.size() - 1);
								labels2.add(labels1.get(index));
								DialogHelper.addResourceString(activity, R.string.custom,
										labels2);

								bindSpinner(phoneSpinner, layout, phoneRow, 3, labels2, parent, row);
								phoneSpinner.setSelection(5);
							}
						}

					} else {
						final LinearLayout phoneRow = (LinearLayout) activity.getLayoutInflater()
								.inflate(R.layout.phone_layout, layout, false);

						layout.addView(phoneRow);

						EditText phoneEdit = phoneRow
								.findViewById(R.id.phone_edit_view);

						phoneEdit.setHint(this
								.activity
								.getResources()
								.getString(R.string.phone));

						phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);

						phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

						final Spinner phoneSpinner = phoneRow.findViewById(R.id
								.spinner);

						final int sectionIndex = parent
								.indexOfChild(row);

						final CategoryItem category = categories
								.get(sectionIndex);

						ArrayList<String> numbers = category
								.getNames();
						ArrayList<String> labels1 = category
								.getEmails();

						phoneEdit.setText(numbers.get(index));

						if (labels1.size() < numbers.size()) {
							labels1.add("0");
							bindSpinner(phoneSpinner, layout, phoneRow, 3, labels, parent, row);
						} else {
							bindSpinner(phoneSpinner, layout, phoneRow, 3, labels, parent, row);

							if (TextUtils.isDigitsOnly(labels1.get(index)) &&
									Integer.parseInt(labels1.get(index)) < 5) {
								final int pos = Integer.parseInt(labels1.get(index));
								phoneSpinner.setSelection(pos);
							} else {
								ArrayList<String> labels2 = new ArrayList<>(s0_2.b(activity, R.array.label_array));
								labels2.remove(labels2.size() - 1);
								labels2.add(labels1.get(index));
								DialogHelper.addResourceString(activity, R.string.custom,
										labels2);

								bindSpinner(phoneSpinner, layout, phoneRow, 3, labels2, parent, row);
								phoneSpinner.setSelection(5);
							}
						}

						ArrayList<String> finalNumbers = numbers;
						ArrayList<String> finalLabels = labels1;
						((ImageView) phoneRow.findViewById(R.id.clear_button))
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public
									void onClick(View v) {
										phoneSpinner.setSelection(0);

										if (layout.getChildCount() == 1) {
											phoneEdit.setText("");
											finalNumbers.set(layout.indexOfChild(phoneRow), "");
											finalLabels.set(layout.indexOfChild(phoneRow), "0");
										} else {
											finalNumbers.remove(layout.indexOfChild(phoneRow));
											finalLabels.remove(layout.indexOfChild(phoneRow));
											layout.removeView(phoneRow);

										}

										if (card != null && !categories.isEmpty()) {
											for (CategoryItem finalCategory : categories) {
												if (finalCategory.done) {
													card.preview = finalCategory;
													notifyCardChanged();
												}
											}
										}
									}
								});
						((ImageView) phoneRow.findViewById(R.id.category_type_icon)).setImageDrawable
								(activity.getResources().getDrawable(2131230937));
					}
				}
				break;
			}
			// address categories
			case 5: {
				if (add) {
					final RelativeLayout categoryRow = (RelativeLayout) this
							.activity
							.getLayoutInflater()
							.inflate(R.layout.category_layout, layout, false);

					final RadioButton menuRadio = categoryRow
							.findViewById(R.id.show_o_radio);

					// The row is attached before any indexOfChild lookup below. A detached row
					// would give -1, and categories.set would fail.
					layout.addView(categoryRow);

					// Cards of type 5 hide the radio button, so no category can be picked for the
					// preview from this row.
					if (this.contact.getCardType() == 5) {
						menuRadio.setVisibility(View.GONE);
					}

					ImageView closeRow =
							categoryRow
									.findViewById(R.id
											.close_category);

					closeRow.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {

							// The checked state is read before the row is removed, because it is
							// needed after the view is gone.
							final boolean isChecked = menuRadio.isChecked();

							// The category entry is removed by the row's index while the row is
							// still attached, for the same reason as the list removals above.
							categories.remove(layout.indexOfChild(categoryRow));
							layout.removeView(categoryRow);

							// When the last category is closed, a fresh blank one is added at
							// once, so the list never stays empty. The removed row is passed only
							// to fill the parameter; this add path does not read row.
							if (layout.getChildCount() == 0) {
								addRow(layout, type, true, 0, parent, categoryRow);
							} else {
								// If the closed category was the one shown on the card, the first
								// remaining category takes over. Its radio is checked, every done
								// flag is cleared, and only the first is marked done.
								if (isChecked) {
									((RadioButton) ((RelativeLayout) layout
											.getChildAt
													(0))
											.findViewById(R.id
													.show_o_radio))
											.setChecked(true);

									for (CategoryItem c : categories) {
										c.done = false;
									}

									categories.get(0).done = true;
								}
							}

							if (card != null && !categories.isEmpty()) {
								for (CategoryItem c : categories) {
									if (c.done) {
										card.preview = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					LinearLayout mobileLayout = categoryRow
							.findViewById(R.id.add_phone_button);

					LinearLayout faxLayout = categoryRow
							.findViewById(R.id.add_fax_button);

					final LinearLayout phoneMainLayout = categoryRow.findViewById(R.id.phone_main_layout);
					final LinearLayout faxMainLayout = categoryRow.findViewById(R.id.fax_main_layout);

					final EditText phoneEdit = ((LinearLayout) phoneMainLayout.getChildAt(0)).findViewById(R
							.id.phone_edit_view);

					phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

					final EditText faxEdit = ((LinearLayout) faxMainLayout.getChildAt(0)).findViewById(R
							.id.fax_edit_view);

					faxEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

					// Adds another phone row to this category. The index argument is ignored
					// because add is true.
					mobileLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							final RelativeLayout rowAddress = categoryRow;

							addRow(phoneMainLayout, 3, true, 0, parent, rowAddress);
						}
					});

					faxLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							final RelativeLayout rowAddress = categoryRow;

							addRow(faxMainLayout, 4, true, 0, parent, rowAddress);
						}
					});

					ImageView clearPhone = categoryRow
							.findViewById(R.id.clear_phone);

					ImageView clearFax = categoryRow
							.findViewById(R.id.clear_fax);

					ImageView clearAddress = categoryRow
							.findViewById(R.id.clear_address);

					final Spinner phoneSpinner = categoryRow.findViewById(R
							.id.phone_spinner);

					final Spinner faxSpinner = categoryRow.findViewById(R
							.id.fax_spinner);

					clearPhone.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							phoneSpinner.setSelection(0);
							// Clearing always drops the first phone row and the entries at index
							// 0, whichever row the user looked at. If no row remains, a blank one
							// is added, which also appends "" and "0" to the lists.
							phoneMainLayout.removeViewAt(0);

							final CategoryItem item =
									categories
											.get(parent
													.indexOfChild
															(categoryRow));

							final ArrayList<String> newNames = item.names;

							// The label list (emails) and the number list (names) are both
							// shortened at index 0 so they stay aligned with the remaining rows.
							item.emails.remove(0);

							newNames.remove(0);

							if (phoneMainLayout.getChildCount() == 0) {
								addRow(phoneMainLayout, 3, true, 0, parent, categoryRow);
							}

							if (card != null && !categories.isEmpty()) {
								for (CategoryItem c : categories) {
									if (c.done) {
										card.preview = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					clearFax.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							faxSpinner.setSelection(0);
							faxMainLayout.removeViewAt(0);

							final CategoryItem item =
									categories
											.get(parent
													.indexOfChild
															(categoryRow));

							final ArrayList<String> newPhones = item.phones;

							// For fax rows the labels are in urls and the numbers in phones. Both
							// lose index 0 together.
							item.urls.remove(0);

							newPhones.remove(0);

							if (faxMainLayout.getChildCount() == 0) {
								addRow(faxMainLayout, 4, true, 0, parent, categoryRow);
							}

							if (card != null && !categories.isEmpty()) {
								for (CategoryItem c : categories) {
									if (c.done) {
										card.preview = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					final EditText addressLine1Edit = categoryRow
							.findViewById(R.id.address_edit_view);

					final EditText addressCityEdit = categoryRow
							.findViewById(R.id.city_text_view);

					final EditText addressStateEdit = categoryRow
							.findViewById(R.id.state_text_view);

					final EditText addressPostalCodeEdit = categoryRow
							.findViewById(R.id.postal_code_text_view);

					final EditText addressPoBoxEdit = categoryRow
							.findViewById(R.id.po_box);

					final AutoCompleteTextView addressCountryEdit = categoryRow
							.findViewById(R.id.country_text_view);

					// countries starts empty. Until it is replaced, the country field offers no
					// suggestions.
					ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(this.activity,
							android.R.layout.simple_dropdown_item_1line, countries);

					addressCountryEdit.setAdapter(countryAdapter);

					clearAddress.setOnClickListener(new ClearFormFieldsCopyListener(addressLine1Edit,
							addressCityEdit, addressStateEdit, addressPostalCodeEdit,
							addressPoBoxEdit, addressCountryEdit));

					final TextView categoryHeader = categoryRow
							.findViewById(R.id.category_header);

					LinearLayout changeCategory = categoryRow
							.findViewById(R.id.change_category);

					ImageView categoryIcon = categoryRow
							.findViewById(R.id.category_icon);

					changeCategory.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							// The category's current position is passed, not one captured at
							// creation, since closing other categories shifts it.
							CardAdapter.showChangeDialog(CardAdapter.this, categoryHeader, categoryIcon, layout
									.indexOfChild(categoryRow));
						}
					});

					String headerText;
					Drawable icon;
					// Picks the header and icon for a new category from categorySelection: 1
					// factory, 2 store, 3 home, 4 other, anything else office. For 4, a non-empty
					// category string replaces the generic "other" title.
					switch (categorySelection) {
						case 1: {
							headerText = activity.getString(R.string.category_factory);
							icon = activity.getDrawable(2131230965);

							break;
						}
						case 3: {
							headerText = activity.getString(R.string.category_home);
							icon = activity.getDrawable(2131230966);

							break;
						}
						case 2: {
							headerText = activity.getString(R.string.category_store);
							icon = activity.getDrawable(2131230970);

							break;
						}
						case 4: {
							icon = activity.getDrawable(2131230968);
							headerText = (this.category.isEmpty()) ? activity.getString(R
									.string.category_other) : this.category;

							break;
						}
						default: {
							headerText = activity.getString(R.string.category_office);
							icon = activity.getDrawable(2131230967);
						}
					}

					categoryHeader.setText(headerText);
					categoryIcon.setImageDrawable(icon);

					menuRadio.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							// The position is looked up at click time for the same reason as in
							// the change dialog.
							selectRadio(CardAdapter.this, layout, layout.indexOfChild(categoryRow));
						}
					});

					// The category layout already contains one phone row and one fax row. Their
					// spinners are bound here rather than through addRow, so no list entries are
					// appended for them.
					bindSpinner(phoneSpinner, phoneMainLayout, ((LinearLayout) phoneMainLayout.getChildAt(0)),
							3, labels, layout, categoryRow);

					bindSpinner(faxSpinner, faxMainLayout, ((LinearLayout) faxMainLayout.getChildAt(0)),
							4, labels, layout, categoryRow);

					// The new category takes its mode and value from the current selection. The
					// same pair later drives the header switch when the category is restored.
					final CategoryItem category = new CategoryItem();
					// The mode and value are copied now, so later changes to categorySelection or
					// category do not affect this category.
					category.setModeWithValue(this.categorySelection, this.category);

					ArrayList<String> names = new ArrayList<>();
					ArrayList<String> emails = new ArrayList<>();

					ArrayList<String> phones = new ArrayList<>();
					ArrayList<String> urls = new ArrayList<>();

					// Each list starts with one blank entry and a "0" label, matching the single
					// built-in phone row and fax row of the layout.
					names.add("");
					emails.add("0");

					phones.add("");
					urls.add("0");

					category.setNames(names);
					category.setEmails(emails);

					category.setPhones(phones);
					category.setUrls(urls);

					categories.add(category);

					addressLine1Edit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							Address2 a2;
							// category.name holds the whole address. Each field edit re-reads it,
							// changes just one part and writes a2.json back, so parts typed into
							// the other fields are kept.
							a2 = o_2.b(category.name);
							a2.setStreet(s.toString().trim());
							a2.rebuild();
							category.name = a2.json;

							// The category is stored again at the row's current position. The list
							// then holds this object even if the position moved since creation.
							categories.set(layout.indexOfChild(categoryRow), category);

							// Only a category marked done refreshes the card. Edits to other
							// categories change the stored data without a notification.
							if (card != null && category.done && !categories.isEmpty()) {
								for (CategoryItem c : categories) {
									if (c.done) {
										card.preview = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					addressCityEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							Address2 a2;
							a2 = o_2.b(category.name);
							a2.setCity(s.toString().trim());
							a2.rebuild();
							category.name = a2.json;

							categories.set(layout.indexOfChild(categoryRow), category);

							if (card != null && category.done && !categories.isEmpty()) {
								for (CategoryItem c : categories) {
									if (c.done) {
										card.preview = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					addressStateEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							Address2 a2;
							a2 = o_2.b(category.name);
							a2.setState(s.toString().trim());
							a2.rebuild();
							category.name = a2.json;

							categories.set(layout.indexOfChild(categoryRow), category);

							if (card != null && category.done && !categories.isEmpty()) {
								for (CategoryItem c : categories) {
									if (c.done) {
										card.preview = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					addressPostalCodeEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							Address2 a2;
							a2 = o_2.b(category.name);
							a2.setPostalCode(s.toString().trim());
							a2.rebuild();
							category.name = a2.json;

							categories.set(layout.indexOfChild(categoryRow), category);

							if (card != null && category.done && !categories.isEmpty()) {
								for (CategoryItem c : categories) {
									if (c.done) {
										card.preview = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					addressPoBoxEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							Address2 a2;
							a2 = o_2.b(category.name);
							a2.setPoBox(s.toString().trim());
							a2.rebuild();
							category.name = a2.json;

							categories.set(layout.indexOfChild(categoryRow), category);

							if (card != null && category.done && !categories.isEmpty()) {
								for (CategoryItem c : categories) {
									if (c.done) {
										card.preview = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					addressCountryEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							Address2 a2;
							a2 = o_2.b(category.name);
							a2.setCountry(s.toString().trim());
							a2.rebuild();
							category.name = a2.json;

							categories.set(layout.indexOfChild(categoryRow), category);

							// Country edits follow the same read, change one part, write back
							// pattern as the other address fields.
							if (card != null && category.done && !categories.isEmpty()) {
								for (CategoryItem c : categories) {
									if (c.done) {
										card.preview = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					phoneEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							// This watcher belongs to the built-in first phone row, so it always
							// writes index 0 of names and emails.
							names.set(0, s.toString().trim());

							int pos = phoneSpinner.getSelectedItemPosition();

							TextView v = (TextView) phoneSpinner.getSelectedView();

							if (v != null) {
								if (!s.toString().isEmpty()) {
									a_2.b(activity, R.color.primary_text, v);
								} else {
									a_2.b(activity, R.color.secondary_text, v);
								}
							}

							if (pos == -1) {
								emails.set(0, "0");
							} else if (pos < 5) {
								emails.set(0, String.valueOf(pos));
							} else {
								emails.set(0, (String) phoneSpinner.getSelectedItem());
							}


							// Reattaches the lists this watcher edits to the category. The
							// category then holds exactly the lists whose index 0 was just
							// written.
							category.names = names;
							category.emails = emails;
							categories.set(layout.indexOfChild(categoryRow), category);

							if (card != null && category.done && !categories.isEmpty()) {
								for (CategoryItem c : categories) {
									if (c.done) {
										card.preview = c;
										notifyCardChanged();
									}
								}
							}
						}
					});


					faxEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							phones.set(0, s.toString().trim());

							int pos = faxSpinner.getSelectedItemPosition();

							TextView v = (TextView) faxSpinner.getSelectedView();

							if (v != null) {
								if (!s.toString().isEmpty()) {
									a_2.b(activity, R.color.primary_text, v);
								} else {
									a_2.b(activity, R.color.secondary_text, v);
								}
							}

							if (pos == -1) {
								urls.set(0, "0");
							} else if (pos < 5) {
								urls.set(0, String.valueOf(pos));
							} else {
								urls.set(0, (String) faxSpinner.getSelectedItem());
							}


							category.phones = phones;
							category.urls = urls;
							categories.set(layout.indexOfChild(categoryRow), category);

							if (card != null && category.done && !categories.isEmpty()) {
								for (CategoryItem c : categories) {
									if (c.done) {
										card.preview = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					// The new category was appended to categories at the same time the row was
					// appended to layout. Both therefore sit at the same position, and this set
					// stays in range.
					categories.set(layout.indexOfChild(categoryRow), category);

					if (card != null && category.isDone() && !categories.isEmpty()) {
						for (CategoryItem c : categories) {
							if (c.isDone()) {
								card.setPreview(c);
								notifyCardChanged();
							}
						}
					}

					// The first category ever added becomes the shown one automatically: its radio
					// is checked and it is marked done.
					if (layout.getChildCount() == 1) {
						menuRadio.setChecked(true);

						categories.get(0).markDone();
					}
				} else {
					// A child at index means the category row already exists. It is refilled from
					// categories.get(index) and gets fresh watchers.
					if (layout.getChildAt(index) != null) {
						final RelativeLayout categoryRow = (RelativeLayout) layout.getChildAt(index);

						final RadioButton menuRadio = categoryRow.findViewById(R
								.id.show_o_radio);

						if (this.contact.getCardType() == 5) {
							menuRadio.setVisibility(View.GONE);
						}

						final EditText addressLine1Edit = categoryRow
								.findViewById(R.id.address_edit_view);

						final TextView categoryHeader = categoryRow
								.findViewById(R.id.category_header);

						final ImageView categoryIcon = categoryRow
								.findViewById(R.id.category_icon);

						final EditText addressCityEdit = categoryRow
								.findViewById(R.id.city_text_view);

						final EditText addressStateEdit = categoryRow
								.findViewById(R.id.state_text_view);

						final EditText addressPostalCodeEdit = categoryRow
								.findViewById(R.id.postal_code_text_view);

						final EditText addressPoBoxEdit = categoryRow
								.findViewById(R.id.po_box);

						final AutoCompleteTextView addressCountryEdit = categoryRow
								.findViewById(R.id.country_text_view);

						ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(this.activity,
								android.R.layout.simple_dropdown_item_1line, countries);

						addressCountryEdit.setAdapter(countryAdapter);

						final CategoryItem category = categories
								.get(index);

						final ArrayList<String> names = category
								.getNames();

						final ArrayList<String> emails = category
								.getEmails();

						final ArrayList<String> phones = category
								.getPhones();

						final ArrayList<String> urls = category
								.getUrls();

						// A stored category may have empty phone lists. One blank entry and a "0"
						// label are added, because the code below reads index 0 of both lists.
						if (names.isEmpty()) {
							names.add("");
							emails.add("0");

							category.setNames(names);
							category.setEmails(emails);
						}

						// The same padding is applied to the fax lists for their index-0 reads.
						if (phones.isEmpty()) {
							phones.add("");
							urls.add("0");

							category.setPhones(phones);
							category.setUrls(urls);
						}

						LinearLayout phoneMainLayout = categoryRow
								.findViewById(R.id.phone_main_layout);

						LinearLayout faxMainLayout = categoryRow.findViewById(R.id.fax_main_layout);

						EditText phoneEdit = ((LinearLayout) phoneMainLayout.getChildAt(0)).findViewById(R
								.id.phone_edit_view);

						// Index 0 always belongs to the built-in first row. Entries from index 1
						// are restored as extra rows at the end.
						phoneEdit.setText(names.get(0));

						phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

						EditText faxEdit = ((LinearLayout) faxMainLayout.getChildAt(0)).findViewById(R
								.id.fax_edit_view);

						faxEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

						// The formatter is attached before the text is set, so the restored fax
						// number passes through it on display.
						faxEdit.setText(phones.get(0));

						Spinner phoneSpinner = categoryRow.findViewById(R.id.phone_spinner);
						Spinner faxSpinner = categoryRow.findViewById(R.id.fax_spinner);

						final ArrayList<String> phoneLabels = new ArrayList<>(s0_2.b(this
								.activity, R.array.label_array));

						// The spinner lookup is guarded against null before binding here.
						if (phoneSpinner != null) {
							if (TextUtils.isDigitsOnly(emails.get(0)) && Integer.parseInt(emails.get(0)) < 5) {
								LinearLayout newPhoneLayout = (LinearLayout) phoneMainLayout.getChildAt(0);

								bindSpinner(phoneSpinner, phoneMainLayout, newPhoneLayout, 3, phoneLabels,
										layout,
										categoryRow);

								phoneSpinner.setSelection(Integer.parseInt(emails.get(0)));
							} else {
								final ArrayList<String> newLabels = new ArrayList<>(s0_2.b(this
										.activity, R.array.label_array));

								// The custom label list drops the array's last entry, appends the
								// stored text, then appends the "custom" string. Position 5 shows
								// the stored text only when five array entries remain before it.
								newLabels.remove(newLabels.size() - 1);
								newLabels.add(emails.get(0));
								newLabels.add(this.activity.getResources().getString(R.string.custom));

								final Spinner newSpinner = phoneSpinner;

								LinearLayout newPhoneLayout = (LinearLayout) phoneMainLayout.getChildAt(0);

								bindSpinner(newSpinner, phoneMainLayout, newPhoneLayout, 3, newLabels,
										layout,
										categoryRow);

								newSpinner.setSelection(5);
							}
						}

						if (faxSpinner != null) {
							if (TextUtils.isDigitsOnly(urls.get(0)) && Integer.parseInt(urls.get(0)) < 5) {
								LinearLayout newPhoneLayout = (LinearLayout) faxMainLayout.getChildAt(0);

								bindSpinner(faxSpinner, faxMainLayout, newPhoneLayout, 4, phoneLabels,
										layout,
										categoryRow);

								faxSpinner.setSelection(Integer.parseInt(urls.get(0)));
							} else {
								final ArrayList<String> newLabels = new ArrayList<>(s0_2.b(this
										.activity, R.array.label_array));

								newLabels.remove(newLabels.size() - 1);
								newLabels.add(urls.get(0));
								newLabels.add(this.activity.getResources().getString(R.string.custom));

								final Spinner newSpinner = faxSpinner;

								LinearLayout newPhoneLayout = (LinearLayout) faxMainLayout.getChildAt(0);

								bindSpinner(newSpinner, faxMainLayout, newPhoneLayout, 4, newLabels, layout,
										categoryRow);

								newSpinner.setSelection(5);
							}
						}

						// The radio reflects the stored done flag, so the category shown on the
						// card stays checked after a restore.
						menuRadio.setChecked(category.isDone());

						Address2 address = o_2.b(category.getName());

						// When the stored address carries raw text, all of it goes into the first
						// line and the split fields stay empty. Otherwise each part fills its own
						// field.
						if (!address.hasRawText()) {
							addressLine1Edit.setText(address.getStreet());

							addressCityEdit.setText(address.getCity());
							addressStateEdit.setText(address.getState());
							addressPostalCodeEdit.setText(address.getPostalCode());
							addressPoBoxEdit.setText(address.getPoBox());

							addressCountryEdit.setText(address.getCountry());
						} else {
							addressLine1Edit.setText(address.getFormatted());
						}

						String headerText;
						Drawable icon;
						// The header and icon come from the stored mode, using the same mapping as
						// for new categories. For mode 4 the stored value replaces the generic
						// title when it is not empty.
						switch (category.getMode()) {
							case 1: {
								headerText = activity.getString(R.string.category_factory);
								icon = activity.getDrawable(2131230965);

								break;
							}
							case 3: {
								headerText = activity.getString(R.string.category_home);
								icon = activity.getDrawable(2131230966);

								break;
							}
							case 2: {
								headerText = activity.getString(R.string.category_store);
								icon = activity.getDrawable(2131230970);

								break;
							}
							case 4: {
								icon = activity.getDrawable(2131230968);
								headerText = (category.getValue().isEmpty()) ? activity.getString(R
										.string.category_other) : category.getValue();

								break;
							}
							default: {
								headerText = activity.getString(R.string.category_office);
								icon = activity.getDrawable(2131230967);
							}
						}

						categoryHeader.setText(headerText);
						categoryIcon.setImageDrawable(icon);

						addressLine1Edit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								Address2 a2;
								a2 = o_2.b(category.name);
								a2.setStreet(s.toString().trim());
								a2.rebuild();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CategoryItem c : categories) {
										if (c.done) {
											card.preview = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressCityEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								Address2 a2;
								a2 = o_2.b(category.name);
								a2.setCity(s.toString().trim());
								a2.rebuild();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CategoryItem c : categories) {
										if (c.done) {
											card.preview = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressStateEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								Address2 a2;
								a2 = o_2.b(category.name);
								a2.setState(s.toString().trim());
								a2.rebuild();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CategoryItem c : categories) {
										if (c.done) {
											card.preview = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressPostalCodeEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								Address2 a2;
								a2 = o_2.b(category.name);
								a2.setPostalCode(s.toString().trim());
								a2.rebuild();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CategoryItem c : categories) {
										if (c.done) {
											card.preview = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressPoBoxEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								Address2 a2;
								a2 = o_2.b(category.name);
								a2.setPoBox(s.toString().trim());
								a2.rebuild();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CategoryItem c : categories) {
										if (c.done) {
											card.preview = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressCountryEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								Address2 a2;
								a2 = o_2.b(category.name);
								a2.setCountry(s.toString().trim());
								a2.rebuild();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CategoryItem c : categories) {
										if (c.done) {
											card.preview = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						// Rewrites the category at its row position so the list holds the object
						// the watchers above mutate.
						categories.set(layout.indexOfChild(categoryRow), category);

						if (card != null && category.isDone() && !categories.isEmpty()) {
							for (CategoryItem c : categories) {
								if (c.isDone()) {
									card.setPreview(c);
									notifyCardChanged();
								}
							}
						}

						// Extra phone entries from index 1 are rebuilt with add false, so nothing
						// new is appended to the lists. Each call either refills an existing row
						// or appends a row at the end.
						for (int i = 1; i < names.size(); i++) {
							addRow(phoneMainLayout, 3, false, i, layout, categoryRow);
						}

						// Extra fax entries are rebuilt the same way, starting at index 1.
						for (int i = 1; i < phones.size(); i++) {
							addRow(faxMainLayout, 4, false, i, layout, categoryRow);
						}
					} else {
						// No row exists at index yet, so a new category row is inflated and filled
						// from the stored category.
						final RelativeLayout categoryRow = (RelativeLayout) activity.getLayoutInflater()
								.inflate(R.layout.category_layout, layout, false);

						final RadioButton menuRadio = categoryRow.findViewById(R.id.show_o_radio);

						if (this.contact.getCardType() == 5) {
							menuRadio.setVisibility(View.GONE);
						}

						final CategoryItem category = categories.get(index);

						final ArrayList<String> names = category.getNames();
						final ArrayList<String> emails = category.getEmails();

						final ArrayList<String> phones = category.getPhones();
						final ArrayList<String> urls = category.getUrls();

						if (names.isEmpty()) {
							names.add("");
							emails.add("0");

							category.setNames(names);
							category.setEmails(emails);
						}

						if (phones.isEmpty()) {
							phones.add("");
							urls.add("0");

							category.setPhones(phones);
							category.setUrls(urls);
						}

						// The radio state is set from done before the row is attached. A restored
						// category shown on the card appears checked.
						menuRadio.setChecked(category.isDone());

						// The row is attached here, before the indexOfChild lookups further down.
						// Until then its position in layout would read as -1.
						layout.addView(categoryRow);

						LinearLayout phoneMainLayout = categoryRow.findViewById(R.id.phone_main_layout);
						LinearLayout faxMainLayout = categoryRow.findViewById(R.id.fax_main_layout);

						EditText phoneEdit = ((LinearLayout) phoneMainLayout.getChildAt(0)).findViewById(R
								.id.phone_edit_view);

						phoneEdit.setText(names.get(0));

						phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

						EditText faxEdit = ((LinearLayout) faxMainLayout.getChildAt(0)).findViewById(R
								.id.fax_edit_view);

						faxEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

						faxEdit.setText(phones.get(0));

						Spinner phoneSpinner = categoryRow.findViewById(R.id.phone_spinner);
						Spinner faxSpinner = categoryRow.findViewById(R.id.fax_spinner);

						// One plain label list is shared by both spinners when their stored labels
						// are standard positions.
						final ArrayList<String> phoneLabels = new ArrayList<>(s0_2.b(this
								.activity, R.array.label_array));

						if (TextUtils.isDigitsOnly(emails.get(0)) && Integer.parseInt(emails.get(0)) < 5) {
							LinearLayout newPhoneLayout = (LinearLayout) phoneMainLayout.getChildAt(0);

							bindSpinner(phoneSpinner, phoneMainLayout, newPhoneLayout, 3, phoneLabels,
									layout,
									categoryRow);

							phoneSpinner.setSelection(Integer.parseInt(emails.get(0)));
						} else {
							final ArrayList<String> newLabels = new ArrayList<>(s0_2.b(this
									.activity, R.array.label_array));

							newLabels.remove(newLabels.size() - 1);
							newLabels.add(emails.get(0));
							newLabels.add(this.activity.getResources().getString(R.string.custom));

							final Spinner newSpinner = phoneSpinner;

							LinearLayout newPhoneLayout = (LinearLayout) phoneMainLayout.getChildAt(0);

							bindSpinner(newSpinner, phoneMainLayout, newPhoneLayout, 3, newLabels,
									layout,
									categoryRow);

							newSpinner.setSelection(5);
						}

						if (TextUtils.isDigitsOnly(urls.get(0)) && Integer.parseInt(urls.get(0)) < 5) {
							LinearLayout newPhoneLayout = (LinearLayout) faxMainLayout.getChildAt(0);

							bindSpinner(faxSpinner, faxMainLayout, newPhoneLayout, 4, phoneLabels, layout,
									categoryRow);

							faxSpinner.setSelection(Integer.parseInt(urls.get(0)));
						} else {
							final ArrayList<String> newLabels = new ArrayList<>(s0_2.b(this
									.activity, R.array.label_array));

							newLabels.remove(newLabels.size() - 1);
							newLabels.add(urls.get(0));
							newLabels.add(this.activity.getResources().getString(R.string.custom));

							final Spinner newSpinner = faxSpinner;

							LinearLayout newPhoneLayout = (LinearLayout) faxMainLayout.getChildAt(0);

							bindSpinner(newSpinner, faxMainLayout, newPhoneLayout, 4, newLabels, layout,
									categoryRow);

							newSpinner.setSelection(5);
						}

						ImageView closeRow = categoryRow.findViewById(R.id.close_category);

						closeRow.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {

								final boolean isChecked = menuRadio.isChecked();

								// As in the add path, the entry is removed by index while the row
								// is still attached, then the view is removed.
								categories.remove(layout.indexOfChild(categoryRow));
								layout.removeView(categoryRow);

								if (layout.getChildCount() == 0) {
									// Closing the only remaining category adds a blank one, so the
									// section is never left without a category.
									addRow(layout, type, true, 0, parent, categoryRow);
								} else {
									if (isChecked) {
										((RadioButton) ((RelativeLayout) layout
												.getChildAt
														(0))
												.findViewById(R.id.show_o_radio))
												.setChecked(true);

										for (CategoryItem c : categories) {
											c.done = false;
										}

										categories.get(0).done = true;
									}
								}

								if (card != null && !categories.isEmpty()) {
									for (CategoryItem c : categories) {
										if (c.done) {
											card.preview = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						LinearLayout mobileLayout = categoryRow
								.findViewById(R.id.add_phone_button);

						LinearLayout faxLayout = categoryRow
								.findViewById(R.id.add_fax_button);

						mobileLayout.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								final RelativeLayout rowAddress = categoryRow;

								addRow(phoneMainLayout, 3, true, 0, parent, rowAddress);
							}
						});

						faxLayout.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								final RelativeLayout rowAddress = categoryRow;

								addRow(faxMainLayout, 4, true, 0, parent, rowAddress);
							}
						});

						ImageView clearPhone = categoryRow
								.findViewById(R.id.clear_phone);

						ImageView clearFax = categoryRow
								.findViewById(R.id.clear_fax);

						ImageView clearAddress = categoryRow
								.findViewById(R.id.clear_address);

						final Spinner phoneSpinner2 = categoryRow.findViewById(R
								.id.phone_spinner);

						final Spinner faxSpinner2 = categoryRow.findViewById(R
								.id.fax_spinner);

						clearPhone.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								phoneSpinner2.setSelection(0);
								phoneMainLayout.removeViewAt(0);

								// Clearing removes the first phone entry of this category's own
								// lists. If the layout ends up empty, a blank row with "" and "0"
								// takes its place.
								names.remove(0);

								emails.remove(0);

								if (phoneMainLayout.getChildCount() == 0) {
									addRow(phoneMainLayout, 3, true, 0, parent, categoryRow);
								}

								if (card != null && !categories.isEmpty()) {
									for (CategoryItem c : categories) {
										if (c.done) {
											card.preview = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						clearFax.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								faxSpinner2.setSelection(0);
								faxMainLayout.removeViewAt(0);

								// Fax numbers and their labels are both removed at index 0 so the
								// lists stay aligned with the remaining rows.
								phones.remove(0);

								urls.remove(0);

								if (faxMainLayout.getChildCount() == 0) {
									addRow(faxMainLayout, 4, true, 0, parent, categoryRow);
								}

								if (card != null && !categories.isEmpty()) {
									for (CategoryItem c : categories) {
										if (c.done) {
											card.preview = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						final EditText addressLine1Edit = categoryRow
								.findViewById(R.id.address_edit_view);

						final EditText addressCityEdit = categoryRow
								.findViewById(R.id.city_text_view);

						final EditText addressStateEdit = categoryRow
								.findViewById(R.id.state_text_view);

						final EditText addressPostalCodeEdit = categoryRow
								.findViewById(R.id.postal_code_text_view);

						final EditText addressPoBoxEdit = categoryRow
								.findViewById(R.id.po_box);

						final AutoCompleteTextView addressCountryEdit = categoryRow
								.findViewById(R.id.country_text_view);

						ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(this.activity,
								android.R.layout.simple_dropdown_item_1line, countries);

						addressCountryEdit.setAdapter(countryAdapter);

						Address2 address = o_2.b(category.getName());

						if (!address.hasRawText()) {
							addressLine1Edit.setText(address.getStreet());

							addressCityEdit.setText(address.getCity());
							addressStateEdit.setText(address.getState());
							addressPostalCodeEdit.setText(address.getPostalCode());
							addressPoBoxEdit.setText(address.getPoBox());

							addressCountryEdit.setText(address.getCountry());
						} else {
							addressLine1Edit.setText(address.getFormatted());
						}

						// The clear button of a restored row uses ClearAddressListener. New rows
						// use ClearFormFieldsCopyListener. Both receive the same six fields in the
						// same order.
						clearAddress.setOnClickListener(new ClearAddressListener(addressLine1Edit,
								addressCityEdit, addressStateEdit, addressPostalCodeEdit,
								addressPoBoxEdit, addressCountryEdit));

						final TextView categoryHeader = categoryRow
								.findViewById(R.id.category_header);

						LinearLayout changeCategory = categoryRow
								.findViewById(R.id.change_category);

						ImageView categoryIcon = categoryRow
								.findViewById(R.id.category_icon);

						changeCategory.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								CardAdapter.showChangeDialog(CardAdapter.this, categoryHeader, categoryIcon, layout
										.indexOfChild(categoryRow));
							}
						});

						String headerText;
						Drawable icon;
						switch (category.getMode()) {
							case 1: {
								headerText = activity.getString(R.string.category_factory);
								icon = activity.getDrawable(2131230965);

								break;
							}
							case 3: {
								headerText = activity.getString(R.string.category_home);
								icon = activity.getDrawable(2131230966);

								break;
							}
							case 2: {
								headerText = activity.getString(R.string.category_store);
								icon = activity.getDrawable(2131230970);

								break;
							}
							case 4: {
								icon = activity.getDrawable(2131230968);
								headerText = (category.getValue().isEmpty()) ? activity.getString(R
										.string.category_other) : category.getValue();

								break;
							}
							default: {
								headerText = activity.getString(R.string.category_office);
								icon = activity.getDrawable(2131230967);
							}
						}

						categoryHeader.setText(headerText);
						categoryIcon.setImageDrawable(icon);

						View.OnClickListener categoryListener = new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								selectRadio(CardAdapter.this, layout, layout.indexOfChild(categoryRow));
							}
						};

						menuRadio.setOnClickListener(categoryListener);

						addressLine1Edit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								Address2 a2;
								a2 = o_2.b(category.name);
								a2.setStreet(s.toString().trim());
								a2.rebuild();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CategoryItem c : categories) {
										if (c.done) {
											card.preview = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressCityEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								Address2 a2;
								a2 = o_2.b(category.name);
								a2.setCity(s.toString().trim());
								a2.rebuild();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CategoryItem c : categories) {
										if (c.done) {
											card.preview = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressStateEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								Address2 a2;
								a2 = o_2.b(category.name);
								a2.setState(s.toString().trim());
								a2.rebuild();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CategoryItem c : categories) {
										if (c.done) {
											card.preview = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressPostalCodeEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								Address2 a2;
								a2 = o_2.b(category.name);
								a2.setPostalCode(s.toString().trim());
								a2.rebuild();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CategoryItem c : categories) {
										if (c.done) {
											card.preview = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressPoBoxEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								Address2 a2;
								a2 = o_2.b(category.name);
								a2.setPoBox(s.toString().trim());
								a2.rebuild();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CategoryItem c : categories) {
										if (c.done) {
											card.preview = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressCountryEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								Address2 a2;
								a2 = o_2.b(category.name);
								a2.setCountry(s.toString().trim());
								a2.rebuild();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CategoryItem c : categories) {
										if (c.done) {
											card.preview = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						// When this is the only category row, it becomes the shown one: checked
						// and marked done.
						if (layout.getChildCount() == 1) {
							menuRadio.setChecked(true);

							categories.get(0).markDone();
						}

						// Stored at the row's position after the done flag may have been set just
						// above, so the preview loop below sees the final state.
						categories.set(layout.indexOfChild(categoryRow), category);

						if (card != null && category.isDone() && !categories.isEmpty()) {
							for (CategoryItem c : categories) {
								if (c.isDone()) {
									card.setPreview(c);
									notifyCardChanged();
								}
							}
						}

						// Extra phone and fax rows are restored only after the category row and
						// its first rows are fully set up. The restored rows start at index 1.
						for (int i = 1; i < names.size(); i++) {
							addRow(phoneMainLayout, 3, false, i, layout, categoryRow);
						}

						for (int i = 1; i < phones.size(); i++) {
							addRow(faxMainLayout, 4, false, i, layout, categoryRow);
						}
					}
				}

				break;
			}
		}
	}
}
