package com.meldezo.find.start;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs the app under Robolectric, prints each screen and takes typed actions.
 *
 * <pre>
 * StartApp [--no-server] [--activity CLASS] [--extra KEY=VALUE]... [--script FILE | --stdin] [ACTION]...
 * </pre>
 * The stand-in server starts on a free loopback port first, unless --no-server is given.
 * Without --activity the launcher activity of the manifest starts. Extras are strings, or typed as
 * {@code i:KEY=1}, {@code l:KEY=1}, {@code b:KEY=true}. Actions (one per argument or per line):
 * {@code tap ID|TEXT}, {@code type ID TEXT}, {@code back}, {@code start CLASS [KEY=VALUE]...},
 * {@code wait MS}, {@code print}, {@code allow} or {@code deny} for a permission request or the overlay settings,
 * {@code hold ID|TEXT}, {@code scroll [ID|TEXT]}, {@code swipe ID [right]}, {@code restart}, {@code js MODULE.METHOD [ARGS]}.
 * Where several visible views carry the same id or text, {@code TEXT #N} names the N-th of them (e.g. {@code tap 不限 #2}).
 * With --stdin each line runs as soon as it is read, after the actions given as arguments.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        StartSession.Plan plan = parse(args);
        if (!plan.noServer) {
            System.out.println("stand-in server: " + server.StandInServer.start());
        }
        plan.save();
        Result result = new JUnitCore().run(StartSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        System.out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static StartSession.Plan parse(String[] args) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--no-server": plan.noServer = true; break;
                case "--activity": plan.activity = args[++i]; break;
                case "--extra": plan.extras.add(args[++i]); break;
                case "--script": actions.addAll(Files.readAllLines(Paths.get(args[++i]), StandardCharsets.UTF_8)); break;
                case "--stdin": plan.input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)); break;
                default: actions.add(args[i]);
            }
        }
        for (String a : actions) {
            if (!a.trim().isEmpty() && !a.trim().startsWith("#")) plan.actions.add(a.trim());
        }
        return plan;
    }
}
