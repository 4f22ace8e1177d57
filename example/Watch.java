/*
 * Watches the folder named by args[0] through a FileReaderBuilder that checks every 1000 ms, and
 * blocks on standard input until Enter, then stops it. Each created or changed file is printed
 * with a label and its text, read by encoding then decoding through SFileUtills.
 */
import icu.weboys.core.FileReaderBuilder;
import icu.weboys.core.SFileUtills;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

/**
 * Prints each file created or changed in the folder given as argument, with its text; Enter stops.
 */
public class Watch {
    public static void main(String[] args) throws IOException {
        // args[0] must be given, or an ArrayIndexOutOfBoundsException ends the program before
        // watching starts.
        FileReaderBuilder builder = new FileReaderBuilder(args[0], 1000L,
                show("created"), show("changed"));
        builder.start();
        System.out.println("Watching " + args[0] + ", press Enter to stop");
        // Blocks until a byte or end of input arrives.
        System.in.read();
        builder.stop();
        System.out.println("Stopped");
    }

    private static Consumer<File> show(String what) {
        return file -> {
            // Read failures are printed here and not thrown out of the consumer.
            try {
                System.out.println(what + " " + file.getPath() + ": "
                        + SFileUtills.readerDecode(SFileUtills.readerEncode(file)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        };
    }
}
