/*
 * Bottom-sheet dialog that discovers nearby devices with Google Nearby Connections, lists them,
 * and sends the file at fileUri to a tapped device once the connection succeeds. It also accepts
 * incoming connections. When an incoming file payload completes, it reads it as a JSON array of
 * cards, decrypts and queues each contact, and inserts the first through the view model. The
 * shared state is the devices map keyed by endpoint id. The connection, discovery and payload
 * callbacks change entries in it and then call adapter.refreshDevices, which copies the map into
 * the adapter's list. onCreate reads the arguments and builds the queues and view model, and
 * onActivityCreated builds the map and adapter and starts discovery. Cancel, dismiss and destroy
 * each stop discovery and all endpoints.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.JsonReader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.ConnectionInfo;
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback;
import com.google.android.gms.nearby.connection.ConnectionResolution;
import com.google.android.gms.nearby.connection.ConnectionsClient;
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo;
import com.google.android.gms.nearby.connection.DiscoveryOptions;
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback;
import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadCallback;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;
import com.google.android.gms.nearby.connection.Strategy;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melrofen.digicard.R;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ProconViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Objects;

public class NearbyDevicesDialog extends BottomSheetDialogFragment {

  /**
   * Parsed from the "uri_string" argument and opened read-only after each successful connection,
   * so every device connected to gets the same file.
   */
  public Uri fileUri;
  /**
   * Taken from the "device_name" argument; it is the local name passed to requestConnection when a
   * row is tapped.
   */
  public String deviceName;
  /**
   * Created in onActivityCreated and read by every callback and by DeviceAdapter.refreshDevices.
   * Insertion order makes rows appear in the order endpoints were found.
   */
  public LinkedHashMap<String, DeviceEntry> devices;
  public DeviceAdapter adapter;
  public ProconViewModel viewModel;
  /**
   * Non-premium users get a card inserted only while cardCount < freeCardLimit. For example, with
   * cardCount 50 and a limit of 50, insertContact does nothing. Both values are reloaded in
   * onActivityCreated.
   */
  public int cardCount = 0;
  public int freeCardLimit = 50;
  public static final int DEFAULT_MODE = 0;

  /**
   * These four queues run in parallel: the n-th element of each comes from the same JSON object,
   * so they must be added to and polled together.
   */
  public LinkedList<Contacts> contactsQueue;
  public LinkedList<String> photoQueue;
  public LinkedList<String> logoScanQueue;
  public LinkedList<String> backQueue;

  /** Callback for connected devices */
  public final ConnectionLifecycleCallback connectionCallback =
          new ConnectionLifecycleCallback() {
            // Every initiated connection is accepted, whether this device requested it or the peer
            // did, and its payloads go to payloadCallback.
            @Override
            public void onConnectionInitiated(String endpointId, ConnectionInfo connectionInfo) {
              if (getActivity() != null) {
                Nearby.getConnectionsClient(getActivity()).acceptConnection(endpointId, payloadCallback);
              }

              // Setting sending shows the row's progress bar, and the row click listener ignores
              // taps on a row that is sending.
              if (devices.get(endpointId) != null) {
                Objects.requireNonNull(devices.get(endpointId)).sending = true;
                adapter.refreshDevices();
              }
            }

            @Override
            public void onConnectionResult(String endpointId, ConnectionResolution resolution) {
              if(getActivity() == null){
                NearbyDevicesDialog.this.dismiss();
                return;
              }

              // A code of zero is treated as success; any other code goes to the failure branches.
              int statusCode = resolution.getStatus().getStatusCode();
              if (statusCode != 0) {
                // 13: error, 8004: connection rejected
                if (statusCode == 13 || statusCode == 8004) {
                  // Only these two codes turn the row red; other failures leave the state as it
                  // was and just clear the progress indicator.
                  if (devices.get(endpointId) != null) {
                    Objects.requireNonNull(devices.get(endpointId)).state =
                            DeviceEntry.CONNECTION_REJECTED;
                  }

                  if (getActivity() != null) {
                    Toast.makeText(
                            getActivity().getApplicationContext(),
                            getString(R.string.connection_failed),
                            Toast.LENGTH_SHORT)
                            .show();
                  }

                  if (devices.get(endpointId) != null) {
                    Objects.requireNonNull(devices.get(endpointId)).sending = false;
                  }

                  adapter.refreshDevices();
                } else {
                  if (getActivity() != null) {
                    Toast.makeText(
                            getActivity().getApplicationContext(),
                            getString(R.string.connection_failed),
                            Toast.LENGTH_SHORT)
                            .show();
                  }

                  if (devices.get(endpointId) != null) {
                    Objects.requireNonNull(devices.get(endpointId)).sending = false;
                    adapter.refreshDevices();
                  }
                }
              } else {
                if (getActivity() != null) {
                  Toast.makeText(
                          getActivity().getApplicationContext(),
                          getString(R.string.connected),
                          Toast.LENGTH_SHORT)
                          .show();
                }

                if (devices.get(endpointId) != null) {
                  Objects.requireNonNull(devices.get(endpointId)).state = DeviceEntry.CONNECTED;
                }
                adapter.refreshDevices();

                // On success, sending stays true until the send task's success or failure listener
                // clears it. If fileUri is null or no descriptor is returned, nothing is sent.
                try {
                  if (fileUri != null) {
                    ParcelFileDescriptor pfd =
                            getActivity()
                                    .getContentResolver()
                                    .openFileDescriptor(
                                            fileUri,
                                            "r");

                    if (pfd != null) {
                      final Payload filePayload =
                              Payload.fromFile(pfd);

                      Task<Void> sendTask =
                              Nearby.getConnectionsClient(getActivity()).sendPayload(endpointId, filePayload);
                      Task<Void> sendTaskImpl = sendTask;
                      sendTaskImpl.addOnSuccessListener(
                              unused -> {
                                if (devices.get(endpointId) != null) {
                                  Objects.requireNonNull(devices.get(endpointId)).sending = false;
                                  adapter.refreshDevices();
                                }
                              });
                      sendTaskImpl.addOnFailureListener(
                              e -> {
                                if (getActivity() != null) {
                                  // Unable to send
                                  if (devices.get(endpointId) != null) {
                                    Objects.requireNonNull(
                                            devices.get(endpointId))
                                            .sending = false;
                                    adapter.refreshDevices();
                                  }

                                  if (getActivity() != null) {
                                    Toast.makeText(
                                            getActivity()
                                                    .getApplicationContext(),
                                            getString(R.string.sending_fail),
                                            Toast.LENGTH_SHORT)
                                            .show();
                                  }
                                }
                              });
                    }
                  }
                } catch (FileNotFoundException exception) {
                  // openFileDescriptor throws this when the URI cannot be opened; the row stops
                  // showing progress and a send-failure toast appears.
                  exception.printStackTrace();
                  if (devices.get(endpointId) != null) {
                    Objects.requireNonNull(devices.get(endpointId)).sending = false;
                    adapter.refreshDevices();
                  }

                  if (getActivity() != null) {
                    Toast.makeText(
                            getActivity().getApplicationContext(),
                            getString(R.string.sending_fail),
                            Toast.LENGTH_SHORT)
                            .show();
                  }
                }
              }
            }

            @Override
            public void onDisconnected(String endpointId) {
              // A disconnected row goes back to the DISCONNECTED (yellow) state with no progress
              // bar, but it stays in the list.
              if (devices.get(endpointId) != null) {
                Objects.requireNonNull(devices.get(endpointId)).state =
                        DeviceEntry.DISCONNECTED;

                Objects.requireNonNull(devices.get(endpointId)).sending = false;
              }

              adapter.refreshDevices();
            }
          };

  /** Callback for device discovery */
  public final EndpointDiscoveryCallback discoveryCallback =
          new EndpointDiscoveryCallback() {
            @Override
            public void onEndpointFound(String endpointId, DiscoveredEndpointInfo discoveredEndpointInfo) {
              // The endpoint name becomes the row label, which the adapter later splits at the
              // first underscore.
              DeviceEntry deviceEntry =
                      new DeviceEntry(endpointId, discoveredEndpointInfo.getEndpointName());

              // An endpoint already in the map keeps its existing entry, so rediscovery does not
              // reset its state or sending flag.
              if (devices.get(endpointId) == null) {
                devices.put(endpointId, deviceEntry);
              }

              adapter.refreshDevices();
            }

            @Override
            public void onEndpointLost(String s) {
              // A lost endpoint is removed outright, so its row disappears rather than showing as
              // disconnected.
              if (devices.get(s) != null) {
                devices.remove(s);
              }

              adapter.refreshDevices();
            }
          };

  /** Callback for receiving payloads */
  public final PayloadCallback payloadCallback =
          new PayloadCallback() {
            // File payloads registered in onPayloadReceived whose transfer has not yet succeeded,
            // keyed by payload id.
            private final SimpleArrayMap<Long, Payload> pendingPayloads = new SimpleArrayMap<>();

            // Holds a completed payload only between its removal from pendingPayloads and the
            // parse below.
            private final SimpleArrayMap<Long, Payload> receivedPayloads = new SimpleArrayMap<>();

            @Override
            public void onPayloadReceived(String endpointId, Payload payload) {
              // Type 2 is a file payload
              if (payload.getType() == Payload.Type.FILE) {
                pendingPayloads.put(payload.getId(), payload);
                if (devices.get(endpointId) != null) {
                  Objects.requireNonNull(devices.get(endpointId)).sending = true;
                  adapter.refreshDevices();
                }
              }
            }

            @Override
            public void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate update) {
              // Status 1 is a finished transfer
              if (update.getStatus() == PayloadTransferUpdate.Status.SUCCESS) {
                long id = update.getPayloadId();
                // For an id not registered in onPayloadReceived, remove returns null and parsing
                // is skipped. The row's sending flag is still cleared below.
                Payload payload = pendingPayloads.remove(id);
                receivedPayloads.put(id, payload);
                if (payload != null && payload.getType() == Payload.Type.FILE) {
                  payload = receivedPayloads.getOrDefault(id, null);

                  if (payload != null) {
                    receivedPayloads.remove(id);
                    //noinspection ConstantConditions
                    File payloadFile = payload.asFile().asJavaFile();
                    if (payloadFile != null) {
                      // Expects an array of objects with string fields logo, photo, logo_scan,
                      // contact and back_card_scanned; unknown keys are skipped. For example,
                      // [{"contact":X,"photo":"p"}] queues one card with photo "p" and empty logo,
                      // logo scan and back. Try-with-resources closes the reader and the stream.
                      try (JsonReader reader = new JsonReader(new InputStreamReader(new FileInputStream(payloadFile), StandardCharsets.UTF_8))) {
                        reader.beginArray();
                        // Every field resets for each object, so an object that omits one
                        // leaves it empty.
                        while (reader.hasNext()) {
                          String photo = "";
                          String logoScan = "";
                          String back = "";
                          String contact = "";
                          String logo = "";
                          reader.beginObject();
                          while (reader.hasNext()) {
                            String tag = reader.nextName();
                            switch (tag) {
                              case "logo":
                                logo = reader.nextString();
                                break;
                              case "photo":
                                photo = reader.nextString();
                                break;
                              case "logo_scan":
                                logoScan = reader.nextString();
                                break;
                              case "contact":
                                contact = reader.nextString();
                                break;
                              case "back_card_scanned":
                                back = reader.nextString();
                                break;
                              default:
                                reader.skipValue();
                                break;
                            }
                          }
                          reader.endObject();

                          // Objects with no contact string are dropped. The string is decrypted,
                          // then mapped to Contacts by Gson, and a null result moves on to the
                          // next object.
                          if (!contact.isEmpty()) {
                            contact = CardUtils.decryptString(contact);

                            Contacts contacts = new Gson().fromJson(contact, Contacts.class);
                            if (contacts == null) continue;
                            // The logo comes from its own JSON field. The create date is the
                            // receive time, and the id is nulled so the stored record carries no
                            // id from the sender.
                            contacts.setLogo(logo);
                            contacts.setCreateDate(System.currentTimeMillis());
                            contacts.setId(null);

                            contactsQueue.add(contacts);
                            photoQueue.add(photo);
                            logoScanQueue.add(logoScan);
                            backQueue.add(back);
                          }
                        }
                        reader.endArray();
                        // Only the head of each queue is inserted here; insertContact returns at
                        // once when the polled card is null (empty queues). The success toast
                        // appears even if no object had a contact.
                        insertContact(contactsQueue.poll(), photoQueue.poll(), logoScanQueue.poll(), backQueue.poll());

                        if (getActivity() != null) {
                          Toast.makeText(getActivity()
                                  .getApplicationContext(), getString(R.string.edit_insert_profile_successful), Toast.LENGTH_SHORT).show();
                        }
                      } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        if (getActivity() != null) {
                          Toast.makeText(getActivity()
                                  .getApplicationContext(), getString(R.string.edit_insert_profile_failed), Toast.LENGTH_SHORT).show();
                        }
                      }
                    }
                  }
                }

                // Cleared on every successful update for this endpoint, whether or not the payload
                // was parsed.
                if (devices.get(endpointId) != null) {
                  Objects.requireNonNull(devices.get(endpointId)).sending = false;
                  adapter.refreshDevices();
                }
              }
            }
          };

  /**
   * With no attached activity this returns true. Otherwise it reads the "is_premium" preference,
   * which defaults to false.
   */
  public final boolean isPremium() {
    if(getActivity() == null) return true;
    return CardUtils.getPreferences(getActivity()).getBoolean("is_premium", false);
  }

  /**
   * Silently skips a null card, a card over the free limit, a detached dialog or a missing view
   * model. The logo string is decoded to a bitmap before the logo, profile, notes, group and
   * favorite fields are reset. The bitmap and the three image strings go to UploadResultListener,
   * which receives the insert result.
   */
  public final void insertContact(Contacts card, String photo, String logoScan, String backScan) {
    if (card == null) {
      return;
    }
    if (isPremium() || cardCount < freeCardLimit) {
      if (getActivity() != null) {
        if (viewModel != null) {
          Bitmap bitmap = CardUtils.decodeBitmap(card.getLogo());
          card.setLogo("");
          card.setProfile(0);
          card.setNotes("");
          card.setPersonGroup("");
          card.setFavorite(0);
          viewModel.insertContacts(
                  card,
                  new UploadResultListener(
                          this,
                          bitmap,
                          photo,
                          logoScan,
                          backScan));
        }
      }
    }
  }

  public final void stopAdvertising() {
    if (getActivity() != null) {
      // Stop advertising
      Nearby.getConnectionsClient(getActivity()).stopAllEndpoints();
    }
  }

  public final void stopDiscovery() {
    if (getActivity() != null) {
      // Stop discovery
      ConnectionsClient clientVar = Nearby.getConnectionsClient(getActivity());
      clientVar.stopDiscovery();
    }
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if(getActivity() != null){
      // The card count and free limit are loaded first so that insertContact has current values
      // before any payload arrives.
      cardCount = CardUtils.getTotalCardNumber(getActivity());
      freeCardLimit = CardUtils
              .getPreferences(getActivity())
              .getInt(getString(R.string.free_card), 50);
    }
    // The map must exist before the adapter, because the DeviceAdapter constructor calls
    // refreshDevices, which copies the map.
    devices = new LinkedHashMap<>();
    adapter = new DeviceAdapter();

    if (getView() != null) {
      RecyclerView recyclerView = getView().findViewById(R.id.nearby_recycler_view);
      recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      recyclerView.setAdapter(adapter);

      if (getActivity() == null) {
        dismiss();
        return;
      }

      // Start discovering nearby devices
      ConnectionsClient client = Nearby.getConnectionsClient(getActivity());
      String packageName = getActivity().getPackageName();
      // The package name is the service id, so only peers advertising under the same id are found.
      // Nearby also needs the advertiser to use the same P2P_STAR strategy.
      DiscoveryOptions options = new DiscoveryOptions.Builder().setStrategy(Strategy.P2P_STAR).build();
      Task<Void> discoveryTask = client.startDiscovery(packageName, discoveryCallback, options);
      Task<Void> discoveryTaskImpl = discoveryTask;
      discoveryTaskImpl.addOnSuccessListener(unused -> {
        // Discovery started
      });
      // If discovery cannot start, the dialog closes, because no devices could ever be listed.
      discoveryTaskImpl.addOnFailureListener(e -> {
        if (getActivity() != null) {
          Toast.makeText(
                  getActivity().getApplicationContext(),
                  getString(R.string.discovery_failed),
                  Toast.LENGTH_SHORT)
                  .show();
          dismiss();
        }
      });
    } else {
      // Without a view there is no list to fill, so the dialog closes before discovery starts.
      dismiss();
    }
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    stopAdvertising();
    stopDiscovery();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.Theme_MaterialComponents_DayNight_BottomSheetDialog);
    // Without arguments, fileUri, the queues and the view model stay null, and onCreateView then
    // dismisses the dialog.
    if (getArguments() != null) {
      fileUri = Uri.parse(getArguments().getString("uri_string"));
      deviceName = getArguments().getString("device_name");

      contactsQueue = new LinkedList<>();
      photoQueue = new LinkedList<>();
      logoScanQueue = new LinkedList<>();
      backQueue = new LinkedList<>();

      viewModel = new ViewModelProvider(
              this)
              .get(ProconViewModel.class);
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.nearby_bottom_dialog, container, false);

    // The view is still returned after dismiss because onCreateView must supply one.
    if(fileUri == null || deviceName == null)
      dismiss();
    return v;
  }

  @Override
  public final void onDestroy() {
    // These calls may repeat after onDismiss already made them; each is skipped when no activity
    // is attached.
    stopAdvertising();
    stopDiscovery();
    super.onDestroy();
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    stopAdvertising();
    stopDiscovery();
    super.onDismiss(dialog);
  }

  /**
   * state selects the row's status colour (yellow, green or red for the three constants). sending
   * shows the progress bar and blocks taps on the row.
   */
  public static final class DeviceEntry {
    public String endpointId;
    public String label;
    public int state;
    public boolean sending;

    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 1;
    private static final int CONNECTION_REJECTED = 2;

    public DeviceEntry(String endpointId, String name) {
      this.endpointId = endpointId;
      this.label = name;
      state = DISCONNECTED;
      sending = false;
    }
  }

  /**
   * Holder of the dialog for the callbacks of a file send (SendSuccessCallback, SendErrorCallback).
   */
  public static final class SendingFragment {
    /**
     * Kept so the send callbacks can reach the dialog.
     */
    public final NearbyDevicesDialog dialog;

    public SendingFragment(NearbyDevicesDialog dialog) {
      this.dialog = dialog;
    }
  }

  /**
   * Binds rows from a list snapshot rather than from the map, so positions stay fixed until the
   * next refreshDevices call.
   */
  public final class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The dialog this adapter belongs to. */
    public final NearbyDevicesDialog dialog = NearbyDevicesDialog.this;

    /**
     * Inside the adapter this name hides the dialog's map; it is the list rebuilt by
     * refreshDevices.
     */
    public ArrayList<DeviceEntry> devices;

    public final class DeviceViewHolder extends RecyclerView.ViewHolder {

      /** The adapter this row belongs to. */
      public final DeviceAdapter adapter = DeviceAdapter.this;

      public TextView nameText;
      public TextView titleText;
      public View statusView;
      public ProgressBar progressBar;

      public DeviceViewHolder(View v) {
        super(v);
        nameText = v.findViewById(R.id.name_text_nearby);
        titleText = v.findViewById(R.id.title_text_nearby);
        statusView = v.findViewById(R.id.status_view);
        progressBar = v.findViewById(R.id.progress_bar_nearby);

        v.setOnClickListener(
                view -> {
                  if (getActivity() == null) return;
                  int pos = getAdapterPosition();
                  // Stale positions and out-of-range indexes are ignored, and so are rows already
                  // sending. The connection result arrives in connectionCallback.
                  if (pos == RecyclerView.NO_POSITION || pos >= devices.size()) return;
                  if (devices.get(pos).sending) return;

                  // Connect to device
                  Nearby.getConnectionsClient(getActivity())
                          .requestConnection(
                                  deviceName,
                                  devices.get(pos).endpointId,
                                  connectionCallback);
                });
      }
    }

    public DeviceAdapter() {
      refreshDevices();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (getActivity() == null) return;
      DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
      // The label is split at the first underscore only. For example, "Ann_Sales_Lead" gives the
      // name "Ann" and the title "Sales_Lead", while a label with no underscore fills the name and
      // leaves the title empty.
      String[] data = devices.get(position).label.split("_", 2);
      if (data.length == 2) {
        deviceViewHolder.nameText.setText(data[0]);
        deviceViewHolder.titleText.setText(data[1]);
      } else if (data.length == 1) {
        deviceViewHolder.nameText.setText(data[0]);
        deviceViewHolder.titleText.setText("");
      } else {
        deviceViewHolder.nameText.setText(devices.get(position).label);
      }

      if (devices.get(position).sending) {
        deviceViewHolder.progressBar.setVisibility(View.VISIBLE);
      } else {
        deviceViewHolder.progressBar.setVisibility(View.INVISIBLE);
      }

      // mutate() gives this view its own drawable state, so the tint does not spread to other
      // views sharing the background. SRC_IN keeps the shape and replaces its colour.
      Drawable drawable = ((DeviceViewHolder) holder).statusView.getBackground();
      Context context = getActivity();
      switch (devices.get(position).state) {
        case DeviceEntry.DISCONNECTED:
          {
            drawable
                    .mutate()
                    .setColorFilter(
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context, R.color.yellow), BlendModeCompat.SRC_IN));
            break;
          }
        case DeviceEntry.CONNECTED:
          {
            drawable
                    .mutate()
                    .setColorFilter(
                            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context, R.color.green), BlendModeCompat.SRC_IN));
            break;
          }
        case DeviceEntry.CONNECTION_REJECTED:
          {
            drawable.mutate().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context, R.color.red), BlendModeCompat.SRC_IN));
            break;
          }
      }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v =
              LayoutInflater.from(parent.getContext())
                      .inflate(R.layout.nearby_device, parent, false);
      return new DeviceViewHolder(v);
    }

    public final void refreshDevices() {
      // Copies the map's values in insertion order. The empty view is shown when no devices
      // remain, and notifyDataSetChanged rebinds every row.
      devices = new ArrayList<>(NearbyDevicesDialog.this.devices.values());

      if (getView() != null) {
        View emptyView = ((LinearLayout) getView().findViewById(R.id.empty_view_nearby));

        if(devices == null || devices.isEmpty()) emptyView.setVisibility(View.VISIBLE);
        else emptyView.setVisibility(View.INVISIBLE);
      }

      notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
      return devices.size();
    }
  }
}
