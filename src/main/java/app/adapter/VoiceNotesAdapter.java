/*
 * Lists voice notes and lets the user play, rename, delete or share them. Each item's text is
 * either a document Uri, whose path separators appear as "%2F", or a plain file path. That
 * substring decides everywhere: document Uris go through DocumentsContract, plain paths through
 * java.io.File or FileProvider. One MediaPlayer is shared by all rows; playingPosition,
 * currentHolder and isPlaying record which row owns it, which holder shows its icon, and whether
 * it runs. After a rename or delete, the host activity is asked to reload, chosen by its type.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.deleted.media.MediaItem;
import app.deleted.media.MediaPaths;

import com.lorretro.Unseen.NoLastSeen.Activities.AudioActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.VoiceNotesActivity;
import com.lorretro.Unseen.NoLastSeen.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class VoiceNotesAdapter extends RecyclerView.Adapter {
    /**
     * Adapter position of the row that owns mediaPlayer, or -1 when none does; releasePlayer sets
     * it back to -1.
     */
    public int playingPosition;
    /**
     * Chooses between the pause and play icons in updatePlayIcon; onClick sets it on every start
     * or pause, and releasePlayer leaves it as it is.
     */
    public boolean isPlaying;
    /**
     * Null until the first play and again after releasePlayer; only one instance exists at a time,
     * and the old one is released before a new one is made.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Holder bound to playingPosition, whose button updatePlayIcon changes; cleared when that
     * holder is recycled.
     */
    public VoiceNoteViewHolder currentHolder;
    public final List<MediaItem> items;
    public final Context context;
    /**
     * Overwritten on every bind with the tail of that item's text, so it reflects only the row
     * bound last.
     */
    public String currentFileName;

    public VoiceNotesAdapter(List<MediaItem> items, Context context) {
        this.items = items;
        this.context = context;
        // Starts at -1, meaning no row owns a player yet.
        playingPosition = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VoiceNoteViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_voice_notes_layout, viewGroup, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        VoiceNoteViewHolder holder = (VoiceNoteViewHolder) viewHolder;
        // The recycled holder may later show another item, so it must stop acting as the playing
        // row's view; onBindViewHolder sets currentHolder again when that position is bound.
        if (playingPosition == holder.getAdapterPosition()) {
            resetPlayIcon(holder);
            currentHolder = null;
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        final VoiceNoteViewHolder holder = (VoiceNoteViewHolder) viewHolder;
        final MediaItem item = items.get(pos);


        // On R and newer, item.text uses "%2F" as separator. For "...%2Fnote.opus",
        // currentFileName is "%2Fnote.opus", which is shown as " note opus".
        // Told by the text, not the API level: AudioActivity and the older folder give plain
        // paths on R and newer too, where lastIndexOf("%2F") is -1 and substring throws.
        if (item.text.contains("%2F")) {
            currentFileName = item.text.substring(item.text.lastIndexOf("%2F"));
            // set file name
            try {
                String filename = currentFileName.replace("%2F", " ");
                if (holder.fileNameView != null)
                    holder.fileNameView.setText(filename.replace(".opus", " opus"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // For "/dir/note.opus" currentFileName is "/note.opus"; below, the cut at its last "."
            // (index 5) gives " note".
            currentFileName = item.text.substring(item.text.lastIndexOf("/"));
            // set file name
            try {
                // A name without "." makes lastIndexOf return -1 and substring throw; the catch
                // then leaves the view's earlier text.
                String filename = currentFileName.replace("/", " ").substring(0, currentFileName.lastIndexOf("."));
                if (holder.fileNameView != null)
                    holder.fileNameView.setText(filename.replace(".", " "));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        // A new listener on every bind, so the menu acts on the item the row shows now.
        if (holder.menuFrame != null) {
            holder.menuFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(context, holder.menuFrame);
                    popupMenu.inflate(R.menu.menu_layout);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.renameFile:
                                    final Dialog renameDialog = new Dialog(context);
                                    renameDialog.setContentView(R.layout.edit_filename_layout);
                                    // Not cancelable, so only the two buttons close the dialog.
                                    renameDialog.setCancelable(false);
                                    renameDialog.getWindow().getAttributes().windowAnimations = R.style.MyCustomDialogAnimation;
                                    // Folder of a plain path, used as the target of File.renameTo;
                                    // for "/dir/note.opus" it is "/dir".
                                    final String parentPath = item.text.substring(0, item.text.lastIndexOf("/"));
                                    Log.d("TAG", "onMenuItemClick: " + parentPath);
                                    EditText edt_file = (EditText) renameDialog.findViewById(R.id.edit_txt_dialog);
                                    Button btn_update = (Button) renameDialog.findViewById(R.id.btn_update_dialog);
                                    Button btn_Cancel = (Button) renameDialog.findViewById(R.id.btn_cancls);
                                    // Prefilled with the file's own name, as "note.opus": decoding
                                    // turns a document Uri's "%2F" back into "/" before the name is taken.
                                    edt_file.setText(new File(Uri.decode(item.text)).getName());

                                    btn_update.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The typed name gets ".opus" appended unless it
                                            // already contains it: "memo" becomes "memo.opus",
                                            // while "memo.opus" stays as typed.
                                            String rename_file = edt_file.getText().toString();
                                            File file = new File(item.text);
                                            if (!rename_file.isEmpty()) {
                                                Log.d("TAG", "EMPTYtRUE: ");
                                                // A note of the granted tree is a document Uri, renamed by its provider.
                                                if (item.text.contains("%2F")) {
                                                    try {
                                                        DocumentsContract.renameDocument(context.getContentResolver(), Uri.parse(item.text), rename_file.contains(".opus") ? rename_file : rename_file + ".opus");
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else
                                                 if (!rename_file.contains(".opus")) {
                                                    file.renameTo(new File(parentPath, rename_file + ".opus"));
                                                } else {
                                                     file.renameTo(new File(parentPath, rename_file));
                                                 }
                                                // The row shows the name exactly as typed, without
                                                // any appended extension, until the host reloads the
                                                // list.
                                                holder.fileNameView.setText(rename_file);
                                                // The reload depends on the host type: AudioActivity
                                                // reloads its files, and VoiceNotesActivity rereads
                                                // the granted tree for document Uris or its folder
                                                // for paths; any other context gets no reload.
                                                if (context instanceof AudioActivity) {
                                                    ((AudioActivity) context).loadAudioFiles();
                                                } else if (context instanceof VoiceNotesActivity && item.text.contains("%2F")) {
                                                    ((VoiceNotesActivity) context).loadFromTree(MediaPaths.mediaUri);
                                                } else if (context instanceof VoiceNotesActivity)
                                                    ((VoiceNotesActivity) context).loadVoiceNotes();


                                            } else {
                                                Log.d("TAG", "EMPTYfALSE: ");
                                            }
                                            // Runs for both empty and non-empty input, so Update
                                            // with no text just closes the dialog.
                                            renameDialog.dismiss();


                                        }
                                    });
                                    btn_Cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            renameDialog.cancel();
                                        }
                                    });
                                    renameDialog.show();
                                    break;
                                case R.id.deleteFile:
                                    final Dialog dialog = new Dialog(context);
                                    dialog.setCancelable(false);
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.MyCustomDialogAnimation;
                                    dialog.setContentView(R.layout.custom_delete_all_dilogue);
                                    Button yesBtn = (Button) dialog.findViewById(R.id.btn_del_all_yes);
                                    Button notBtn = (Button) dialog.findViewById(R.id.btn_del_all_no);
                                    yesBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Delete follows the same split as rename, the
                                            // document provider for "%2F" Uris and File.delete
                                            // otherwise, then makes the same reload choice by host
                                            // type.
                                            File file = new File(item.text);
                                            if (item.text.contains("%2F")) {
                                                try {
                                                    DocumentsContract.deleteDocument(context.getContentResolver(), Uri.parse(item.text));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else
                                            file.delete();
                                            if (context instanceof AudioActivity) {
                                                ((AudioActivity) context).loadAudioFiles();
                                            } else if (context instanceof VoiceNotesActivity && item.text.contains("%2F")) {
                                                ((VoiceNotesActivity) context).loadFromTree(MediaPaths.mediaUri);
                                            } else if (context instanceof VoiceNotesActivity)
                                                ((VoiceNotesActivity) context).loadVoiceNotes();
                                            dialog.dismiss();

                                        }
                                    });
                                    notBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                    break;
                                case R.id.shareFile:
                                    Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                                    File fileWithinMyDir = new File(item.text);
                                    // The authority must match a FileProvider declared as package
                                    // name plus ".provider". Files outside its configured paths
                                    // make getUriForFile throw IllegalArgumentException.
                                    // A document Uri of the granted tree is shared as it is.
                                    Uri photoURI = item.text.contains("%2F") ? Uri.parse(item.text) : FileProvider.getUriForFile(context, context.getPackageName() + ".provider", fileWithinMyDir);
                                    intentShareFile.setType("audio/*");
                                    intentShareFile.putExtra(Intent.EXTRA_STREAM, photoURI);
                                    // Lets the receiving app read the content Uri through this
                                    // intent without holding its own permission.
                                    intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    context.startActivity(Intent.createChooser(intentShareFile, "Share image"));
                                    break;

                            }
                            return false;
                        }
                    });


                    popupMenu.show();


                }
            });
        }
        // Binding the playing position again reattaches currentHolder, so the icon follows the
        // note when its row is recycled and rebound; every other row is set to the play icon.
        if (pos == playingPosition) {
            currentHolder = holder;
            updatePlayIcon();
        } else {
            resetPlayIcon(holder);
        }
    }

    /**
     * Requires a non-null mediaPlayer; stopPlayback checks that before calling. Putting
     * playingPosition back to -1 sends the next tap on any row down the new-player path in
     * onClick.
     */
    public final void releasePlayer() {
        if (currentHolder != null) resetPlayIcon(currentHolder);

        mediaPlayer.release();
        mediaPlayer = null;
        playingPosition = -1;
    }

    /**
     * Both branches do the same; for any other context type nothing is released.
     */
    public void stopPlayback() {
        if (context instanceof AudioActivity) {
            if (mediaPlayer != null)
                releasePlayer();
        } else if (context instanceof VoiceNotesActivity) {

            if (mediaPlayer != null)
                releasePlayer();
        }
    }

    public class VoiceNoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView playButton;
        public FrameLayout menuFrame;
        public TextView fileNameView;

        public VoiceNoteViewHolder(View itemView) {
            super(itemView);
            playButton = itemView.findViewById(R.id.iv_play);
            playButton.setOnClickListener(this);
            fileNameView = itemView.findViewById(R.id.txt_file_name);
            menuFrame = itemView.findViewById(R.id.popMenuFrame);
        }

        @Override
        public void onClick(View v) {
            // Tapping the row that owns the player toggles pause and resume on that player without
            // preparing it again.
            if (getAdapterPosition() == playingPosition) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    isPlaying = false;
                } else {
                    mediaPlayer.start();
                    isPlaying = true;
                }

            } else {
                // Another row was tapped: its position is taken first, then the old player is
                // released and its icon reset.
                playingPosition = getAdapterPosition();
                // Release previous player
                if (mediaPlayer != null) {
                    if (currentHolder != null) resetPlayIcon(currentHolder);

                    mediaPlayer.release();
                }
                currentHolder = this;
                // The source is read from items at playingPosition, which was just set from this
                // row's current position.
                final String audioUri = items.get(playingPosition).text;
                isPlaying = true;
                // mesge_icon shows while the note is being prepared; on success, updatePlayIcon at
                // the end replaces it with the pause icon.
                currentHolder.playButton.setImageResource(R.drawable.mesge_icon);


                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(context, Uri.parse(audioUri));
                    // prepare() blocks the calling thread until the source is ready.
                    mediaPlayer.prepare();

                } catch (IOException e) {
                    e.printStackTrace();
                    // A note that can't be opened is not played, and its row shows play again.
                    releasePlayer();
                    return;
                }
                // For a newly chosen note, start() is reached only through this listener,
                // registered after prepare() has returned.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
                // When the note ends, the player is released and the row returns to the play icon,
                // so the next tap prepares it again.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        releasePlayer();
                    }
                });
            }
            // Runs after both branches: in the first it reflects the toggle, and in the second
            // isPlaying was just set to true, so the pause icon shows.
            updatePlayIcon();
        }
    }

    /**
     * Changes only the icon; player and position state are left untouched.
     */
    public final void resetPlayIcon(VoiceNoteViewHolder holder) {
        holder.playButton.setImageResource(R.drawable.play_img);
    }

    /**
     * Reads only isPlaying; currentHolder must be non-null when this runs.
     */
    public final void updatePlayIcon() {
        if (!isPlaying)
            currentHolder.playButton.setImageResource(R.drawable.play_img);
        else
            currentHolder.playButton.setImageResource(R.drawable.pause_img);
    }
}
