/*
 * Keeps library-wide settings: an asynchronous and a synchronous task runner, an error handler, a
 * static debug flag and a lazily built Gson. The first object constructed stores itself in the
 * static instance field and takes the given runners and handler. Any later construction only
 * prints a message and leaves that object's fields at their defaults. Callers reach the shared
 * settings through getInstance() and then pick a runner with getRunner.
 */
package me.belrenex.datalib;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.function.Consumer;

import lombok.NonNull;

public class DataManager {
    public static DataManager instance;
    private Consumer<Runnable> asyncRunner;
    /**
     * Default for objects that fail the first-instance check; the first instance always replaces
     * it with the constructor argument.
     */
    private Consumer<Runnable> syncRunner = Runnable::run;
    private Consumer<Throwable> errorHandler;
    private Consumer<GsonBuilder> onBuild;
    private Gson gson;
    private static boolean debug = false;

    public DataManager(@NonNull Consumer<Runnable> asyncRunner, @NonNull Consumer<Runnable> syncRunner, Consumer<Throwable> errorHandler, boolean debug) {
        if (instance == null) {
            instance = this;
            this.asyncRunner = asyncRunner;
            this.errorHandler = errorHandler;
            this.syncRunner = syncRunner;
            // debug is static, so this changes the flag for every DataManager object.
            setDebug(debug);
            disableLoggers();
        } else {
            System.out.println("Already an Instance of DataLib");
        }

    }

    /**
     * Same as the four-argument form but leaves the static debug flag as it was.
     */
    public DataManager(@NonNull Consumer<Runnable> asyncRunner, @NonNull Consumer<Runnable> syncRunner, Consumer<Throwable> errorHandler) {
        if (instance == null) {
            instance = this;
            this.asyncRunner = asyncRunner;
            this.errorHandler = errorHandler;
            this.syncRunner = syncRunner;
            disableLoggers();
        } else {
            System.out.println("Already an Instance of DataLib");
        }

    }

    public Consumer<Runnable> getRunner(boolean async) {
        // On an object that was not the first one constructed, asyncRunner is still null here.
        return async ? this.asyncRunner : this.syncRunner;
    }

    public static void disableLoggers() {
        
    }

    public Gson getGson() {
        // Built on the first call and cached, so onBuild only affects the result if it is set
        // before that call.
        if (this.gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            builder.disableHtmlEscaping();
            builder.setLenient();
            if (this.onBuild != null) {
                this.onBuild.accept(builder);
            }

            this.gson = builder.create();
        }

        return this.gson;
    }

    public static DataManager getInstance() {
        return instance;
    }

    public Consumer<Throwable> getErrorHandler() {
        return this.errorHandler;
    }
    
    public static boolean isDebug() {
		return debug;
	}

	public static void setDebug(boolean debug) {
		DataManager.debug = debug;
	}

}
