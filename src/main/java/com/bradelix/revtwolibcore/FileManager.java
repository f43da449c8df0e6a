/*
 * Turns files into base64 text and back for the data channel. sendFile reads a whole file, encodes
 * it and sends it as numbered packets under one object id; saveChunk gathers incoming chunks per
 * request id until the chunk marked last, then decodes and writes them. listFiles only describes a
 * directory's entries. The downloads map is the one state shared by saveChunk and cancel. A
 * transfer must open with a chunk marked first, or its chunks are refused.
 */
package com.bradelix.revtwolibcore;

import android.util.Base64;

import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelGetFile;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelInMessage;
import com.bradelix.revtwolibmodels.message.datachanelmessage.FileDetails;
import com.bradelix.revtwolibmodels.message.datachanelmessage.FileDownload;
import com.bradelix.revtwolibmodels.utils.BooleanUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

/**
 * File work of the data channel: listings, and files sent and received as base64 chunks.
 */
public class FileManager {

    /**
     * Counted in base64 characters, not file bytes: 32768 characters decode to 24576 bytes, since
     * every 4 characters carry 3 bytes.
     */
    private static final int MAX_CHUNK_SIZE = 32 * 1024;

    // Files being received, by the id of their requests
    private final HashMap<Integer, FileDownload> downloads = new HashMap<>();

    public String encodedFileWithBase64(byte[] bytes) {
        // NO_WRAP puts no line breaks in the output, so sendFile may cut it at any character, and
        // saveChunk decodes with the same flag.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public List<FileDetails> listFiles(File directory) {
        List<FileDetails> list = new ArrayList<>();
        // listFiles gives null when the directory is not a directory or cannot be read; the result
        // is then an empty list.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                list.add(new FileDetails(file.getName(), file.length(), file.isDirectory()));
            }
        }
        return list;
    }

    /**
     * Sends the file over the data channel in chunks of MAX_CHUNK_SIZE base64 characters, all
     * under one new object id.
     */
    public void sendFile(DataChannelInMessage inMessage, File file) throws IOException {
        RandomAccessFile in = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[(int) in.length()];
        in.readFully(bytes);
        in.close();
        String data = encodedFileWithBase64(bytes);

        // One above the builder's shared counter, and written back so the next reader of
        // getObjectId sees this id as taken.
        int objectId = DataChannelMessageBuilder.getObjectId() + 1;
        DataChannelMessageBuilder.setObjectId(objectId);
        // Ceiling division: 70000 characters give (70000 + 32767) / 32768 = 3 packets. An empty
        // file gives 0, which max raises to 1, so it still sends one empty chunk marked both first
        // and last.
        long totalPackets = Math.max(1, (data.length() + MAX_CHUNK_SIZE - 1) / MAX_CHUNK_SIZE);
        MessageManager messageManager = DaggerWrapperCore.getInstance().getCommonComponent().messageManager();
        for (int i = 0; i < totalPackets; i++) {
            DataChannelGetFile packet = new DataChannelGetFile(inMessage);
            packet.setObjectId(objectId);
            // Sequence numbers start at 1, not 0.
            packet.setSequence(i + 1);
            packet.setFirst(BooleanUtils.toInt(i == 0));
            packet.setLast(BooleanUtils.toInt(i == totalPackets - 1));
            packet.setTotalpackets(totalPackets);
            // Packet i covers [i * 32768, min(length, (i + 1) * 32768)). With 70000 characters the
            // third packet is 65536 to 70000, which is 4464 characters.
            packet.setChunk(data.substring(i * MAX_CHUNK_SIZE, Math.min(data.length(), (i + 1) * MAX_CHUNK_SIZE)));
            messageManager.sendMessage(packet, CallReceiverService.INSTANCE.getDataChannel());
        }
    }

    /**
     * Keeps one chunk of a file sent to this device. The chunk marked first starts the transfer
     * and names the path under rootPath; the one marked last writes the joined file. Returns false
     * for a chunk of no running transfer (e.g. a cancelled one).
     */
    public boolean saveChunk(DataChannelInMessage inMessage, String rootPath) throws IOException {
        // A chunk marked first replaces any transfer already kept under the same id. The path is
        // the chunk's path resolved under rootPath.
        if (BooleanUtils.fromInt(inMessage.getFirst())) {
            FileDownload download = new FileDownload();
            download.setPath(new File(rootPath, inMessage.getPath()).getPath());
            downloads.put(inMessage.getId(), download);
        }
        FileDownload download = downloads.get(inMessage.getId());
        if (download == null) {
            return false;
        }
        // Chunks are keyed by sequence, so a repeated sequence overwrites the earlier chunk.
        download.getChunks().put(inMessage.getSequence(), inMessage.getData());

        if (BooleanUtils.fromInt(inMessage.getLast())) {
            // The entry is removed before writing, so the transfer ends even when the write
            // throws.
            downloads.remove(inMessage.getId());
            StringBuilder data = new StringBuilder();
            // The TreeSet sorts the sequences, so chunks that arrived out of order are still
            // joined in order. Only chunks already received are joined.
            for (Long sequence : new TreeSet<>(download.getChunks().keySet())) {
                data.append(download.getChunks().get(sequence));
            }
            FileOutputStream out = new FileOutputStream(download.getPath());
            out.write(Base64.decode(data.toString(), Base64.NO_WRAP));
            out.close();
        }
        return true;
    }

    public void cancel(int id) {
        // Later chunks for this id make saveChunk return false until a new first chunk comes.
        downloads.remove(id);
    }
}
