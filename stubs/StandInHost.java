/*
 * Stand-in for the install4j installer and updater that load these scripts. The real host is built by the
 * install4j compiler from the project's configuration, which can't be had here. This one does the host's part
 * and no more: it creates the context from install4j's launcher options, runs the updater's "Check for update"
 * action with the real UpdateChecker, and calls each script through Script.evaluate in the order of the
 * installer's and the updater's screens, printing what each decides. It downloads and runs nothing itself.
 *
 * Usage: installer [-c] [-q] [-dir DIR] [-Vname=value]...
 *        updater URL [-c] [-q] [-dir DIR] [-Vname=value]...
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.update.ApplicationDisplayMode;
import com.install4j.api.update.UpdateChecker;
import com.install4j.runtime.installer.helper.Script;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds one proxy context from the launcher options, then calls the scripts in a fixed order and
 * feeds some results back as variables, such as the update entry, comment, download location,
 * archive flag, download file and launch selection, so that later scripts read them. It shows no
 * screens and reads no user input, unlike the install4j installer and updater, so any choice not
 * given with -V takes the default set here.
 */
public class StandInHost {

  private final StandInContext standIn;
  private final InstallerContext context;

  private StandInHost(StandInContext standIn) {
    this.standIn = standIn;
    this.context = standIn.context();
  }

  public static void main(String[] args) throws Exception {
    boolean console = false;
    boolean unattended = false;
    File dir = new File(".");
    String url = null;
    Map<String, Object> variables = new LinkedHashMap<>();
    for (int i = 1; i < args.length; i++) {
      if (args[i].equals("-c")) {
        console = true;
      } else if (args[i].equals("-q")) {
        unattended = true;
      } else if (args[i].equals("-dir")) {
        dir = new File(args[++i]);
      } else if (args[i].startsWith("-V")) {
        int equals = args[i].indexOf('=');
        String value = args[i].substring(equals + 1);
        variables.put(args[i].substring(2, equals), value.equals("true") || value.equals("false")
            ? Boolean.valueOf(value) : value.matches("-?\\d+") ? Integer.valueOf(value) : value);
      } else {
        url = args[i];
      }
    }
    StandInHost host = new StandInHost(new StandInContext(console, unattended, dir));
    variables.forEach(host.context::setVariable);
    String mode = args.length == 0 ? "" : args[0];
    if (mode.equals("installer")) {
      host.installer();
    } else if (mode.equals("updater") && url != null) {
      host.updater(url, unattended ? ApplicationDisplayMode.UNATTENDED : console ? ApplicationDisplayMode.CONSOLE : ApplicationDisplayMode.GUI);
    } else {
      System.err.println("usage: installer|updater [URL of updates.xml] [-c] [-q] [-dir DIR] [-Vname=value]...");
      System.exit(2);
    }
  }

  private void installer() throws Exception {
    call(new I4jScript_Internal_403(), "update screen shown");
    call(new I4jScript_Internal_404(), "update screen shown");
    call(new I4jScript_Internal_402(), "update installation runs");
    call(new I4jScript_Internal_405(), "program group created");
    call(new I4jScript_Internal_406(), "desktop link created");
    call(new I4jScript_Internal_407(), "launcher started");
  }

  private void updater(String url, ApplicationDisplayMode mode) throws Exception {
    context.setVariable("updateDescriptor", UpdateChecker.getUpdateDescriptor(url, mode));
    context.setVariable("updateDescriptorEntry", call(new I4jScript_Internal_408(), "update entry"));
    if (!(Boolean) call(new I4jScript_Internal_409(), "update available")) {
      System.out.println("No update is available.");
      return;
    }
    call(new I4jScript_Internal_410(), "new version");
    call(new I4jScript_Internal_411(), "file size");
    context.setVariable("updaterComment", call(new I4jScript_Internal_412(), "comment"));
    Object location = call(new I4jScript_Internal_413(), "default download location");
    if (context.getVariable("updaterDownloadLocation") == null) {
      context.setVariable("updaterDownloadLocation", location);
    }
    call(new I4jScript_Internal_414(), "download URL");
    context.setVariable("isArchive", call(new I4jScript_Internal_415(), "archive"));
    call(new I4jScript_Internal_416(), "update screen shown");
    call(new I4jScript_Internal_417(), "form button pressed", (Object) null);
    call(new I4jScript_Internal_418(), "comment label shown", null, null);
    call(new I4jScript_Internal_419(), "screen shown");
    call(new I4jScript_Internal_420(), "screen activated");
    call(new I4jScript_Internal_421(), "screen accepted");
    context.setVariable("updaterDownloadFile", call(new I4jScript_Internal_422(), "download file"));
    if ((Boolean) call(new I4jScript_Internal_425(), "launch choice shown", null, null) && context.getVariable("updaterLaunchSelection") == null) {
      context.setVariable("updaterLaunchSelection", 0);
    }
    if ((Boolean) call(new I4jScript_Internal_427(), "show-in-file-manager button shown", null, null)) {
      call(new I4jScript_Internal_426(), "file shown", (Object) null);
    }
    if ((Boolean) call(new I4jScript_Internal_423(), "downloaded installer runs")) {
      Object arguments = call(new I4jScript_Internal_424(), "arguments");
      System.out.println("command: " + context.getVariable("updaterDownloadFile") + " " + text(arguments));
    }
  }

  private Object call(Script script, String what, Object... extra) throws Exception {
    Object result = script.evaluate(context, null, extra);
    System.out.println(script.getClass().getSimpleName() + " " + what + ": " + text(result));
    for (String call : standIn.calls) {
      System.out.println("  " + call);
    }
    standIn.calls.clear();
    return result;
  }

  private static String text(Object result) {
    return result instanceof String[] ? String.join(" ", (String[]) result) : String.valueOf(result);
  }
}
