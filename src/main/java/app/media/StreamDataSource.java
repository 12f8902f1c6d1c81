/*
 * Adapts a MediaSources.Reader to MediaDataSource by keeping a cursor in position and seeking the
 * reader only when a read asks for another offset. Reads are limited by the reader stream's
 * available() count, and the size is reported as unknown. After a failure the position is set to
 * -1, so the next read skips the forward-range check and seeks directly.
 */
package app.media;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamDataSource extends MediaDataSource {
   /**
    * Offset the reader is at, or -1 after a failed or ended read.
    */
   public long position;
   public final MediaSources.Reader source;

   public StreamDataSource(final MediaSources.Reader reader) {
      this.source = reader;
   }

   @Override
   public void close() {
   }

   @Override
   public long getSize() {
      // -1 tells the media framework that the total length is unknown.
      return -1L;
   }

   @Override
   public int readAt(final long requestedPosition, final byte[] buffer, final int offset, final int size) {
      if (size == 0) {
         return 0;
      } else if (requestedPosition < 0L) {
         return -1;
      } else {
         long currentPosition = this.position;
         MediaSources.Reader reader = this.source;

         try {
            if (currentPosition != requestedPosition) {
               // Refuse reads past the data still available from the current position
               if (currentPosition >= 0L && requestedPosition >= currentPosition + reader.stream.available()) {
                  return -1;
               }
               reader.seek(requestedPosition);
               this.position = requestedPosition;
            }

            int length = size;
            // Caps the read at available(); when that is 0 the read length is 0.
            if (size > reader.stream.available()) {
               length = reader.stream.available();
            }

            int read = reader.read(buffer, offset, length);
            if (read >= 0) {
               this.position += (long)read;
               return read;
            }
         } catch (IOException e) {
            // Read failures fall through to resetting the position
         }

         // Reached on an IOException or a negative read count.
         this.position = -1L;
         return -1;
      }
   }
}
