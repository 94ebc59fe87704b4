/*
 * Checks the condition and value scripts of an install4j installer and updater one at a time, each
 * against a new proxy context whose variables and console and unattended flags are set per case.
 * Each test builds a context with context(), passes it to run(), which calls Script.evaluate, and
 * compares the result. Update cases first get a real update entry by reading an updates descriptor
 * from the test resources through UpdateChecker and script 408. Navigation scripts are checked
 * through the calls list that StandInContext records, in the order they were made.
 */
import com.install4j.api.update.ApplicationDisplayMode;
import com.install4j.api.update.UpdateChecker;
import com.install4j.api.update.UpdateDescriptorEntry;
import com.install4j.runtime.installer.helper.Script;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ScriptsTest {

  /**
   * Only returned by getInstallationDirectory, and the unattended console case expects its path
   * after -dir, so nothing needs to exist there.
   */
  private static final File INSTALLATION_DIR = new File("/opt/myapp");

  /**
   * Variables come as name, value pairs: an odd count throws ArrayIndexOutOfBoundsException and a
   * non-String name throws ClassCastException. Every proxy made by context() shares this handler's
   * map, so a value set here is seen by the proxy that a script later gets.
   */
  private static StandInContext context(boolean console, boolean unattended, Object... variables) {
    StandInContext standIn = new StandInContext(console, unattended, INSTALLATION_DIR);
    for (int i = 0; i < variables.length; i += 2) {
      standIn.context().setVariable((String) variables[i], variables[i + 1]);
    }
    return standIn;
  }

  /**
   * The second evaluate argument is always null here, and extra fills the remaining ones, so
   * scripts that take form arguments get null, null or a single null.
   */
  private static Object run(Script script, StandInContext standIn, Object... extra) throws Exception {
    return script.evaluate(standIn.context(), null, extra);
  }

  /**
   * getResource gives null for a missing resource, which then fails at toString. The descriptor is
   * read in unattended mode and script 408 picks the entry from it; the result is null when no
   * entry applies, as with updates-for-newer.xml.
   */
  private static Object updateEntry(String updates) throws Exception {
    String url = ScriptsTest.class.getResource(updates).toString();
    return run(new I4jScript_Internal_408(), context(false, true, "updateDescriptor", UpdateChecker.getUpdateDescriptor(url, ApplicationDisplayMode.UNATTENDED)));
  }

  @Test
  void updateActionAndScreensFollowTheConfirmedUpdate() throws Exception {
    // All three scripts turn on the one confirmed-update flag: 402 is true exactly when 403 and
    // 404 are false.
    StandInContext confirmed = context(false, false, "sys.confirmedUpdateInstallation", true);
    assertEquals(true, run(new I4jScript_Internal_402(), confirmed));
    assertEquals(false, run(new I4jScript_Internal_403(), confirmed));
    assertEquals(false, run(new I4jScript_Internal_404(), confirmed));
    StandInContext fresh = context(false, false, "sys.confirmedUpdateInstallation", false);
    assertEquals(false, run(new I4jScript_Internal_402(), fresh));
    assertEquals(true, run(new I4jScript_Internal_403(), fresh));
    assertEquals(true, run(new I4jScript_Internal_404(), fresh));
  }

  @Test
  void programGroupIsCreatedUnlessDisabled() throws Exception {
    assertEquals(true, run(new I4jScript_Internal_405(), context(false, false)));
    assertEquals(false, run(new I4jScript_Internal_405(), context(false, false, "sys.programGroupDisabled", true)));
  }

  @Test
  void desktopLinkIsCreatedOnlyWhenChosen() throws Exception {
    assertEquals(true, run(new I4jScript_Internal_406(), context(false, false, "createDesktopLinkAction", true)));
    assertEquals(false, run(new I4jScript_Internal_406(), context(false, false, "createDesktopLinkAction", false)));
  }

  @Test
  void applicationStartsWhenChosenAndNotUnattended() throws Exception {
    assertEquals(true, run(new I4jScript_Internal_407(), context(false, false, "executeLauncherAction", true)));
    assertEquals(false, run(new I4jScript_Internal_407(), context(false, true, "executeLauncherAction", true)));
    // A missing variable counts as false, since getBooleanVariable accepts only Boolean.TRUE or
    // the string "true".
    assertEquals(false, run(new I4jScript_Internal_407(), context(false, false)));
  }

  @Test
  void updateIsFoundForTheInstalledVersionOnly() throws Exception {
    UpdateDescriptorEntry entry = (UpdateDescriptorEntry) updateEntry("/updates.xml");
    assertEquals("8", entry.getTargetMediaFileId());
    assertEquals(true, run(new I4jScript_Internal_409(), context(false, false, "updateDescriptorEntry", entry)));
    assertEquals(true, run(new I4jScript_Internal_416(), context(false, false, "updateDescriptorEntry", entry)));

    assertNull(updateEntry("/updates-for-newer.xml"));
    // No updateDescriptorEntry is set here, which matches what the updater stores when 408 gives
    // null.
    assertEquals(false, run(new I4jScript_Internal_409(), context(false, false)));
    assertEquals(false, run(new I4jScript_Internal_416(), context(false, false)));
  }

  @Test
  void detailsComeFromTheEntry() throws Exception {
    StandInContext standIn = context(false, false, "updateDescriptorEntry", updateEntry("/updates.xml"));
    assertEquals("2.0", run(new I4jScript_Internal_410(), standIn));
    assertEquals("5.0 MB", run(new I4jScript_Internal_411(), standIn));
    assertEquals("Starts faster.", run(new I4jScript_Internal_412(), standIn));
    assertTrue(((String) run(new I4jScript_Internal_414(), standIn)).endsWith("/myapp_2_0.tar.gz"));
    assertEquals(true, run(new I4jScript_Internal_415(), standIn));

    // An empty comment hides the label, and any text shows it.
    assertEquals(true, run(new I4jScript_Internal_418(), context(false, false, "updaterComment", "Starts faster."), null, null));
    assertEquals(false, run(new I4jScript_Internal_418(), context(false, false, "updaterComment", ""), null, null));
  }

  @Test
  void downloadFileIsTheEntryInTheChosenLocation() throws Exception {
    // With no updaterDownloadLocation set, 413 proposes the user's home directory.
    assertEquals(System.getProperty("user.home"), run(new I4jScript_Internal_413(), context(false, false)));
    StandInContext standIn = context(false, false, "updateDescriptorEntry", updateEntry("/updates.xml"), "updaterDownloadLocation", "/tmp/downloads");
    // The file name is the one the entry's download URL ends with, joined with File.separator, so
    // on Windows the expected separator is a backslash.
    assertEquals("/tmp/downloads" + File.separator + "myapp_2_0.tar.gz", run(new I4jScript_Internal_422(), standIn));
  }

  @Test
  void downloadedInstallerRunsInTheSameMode() throws Exception {
    assertEquals(true, run(new I4jScript_Internal_423(), context(false, false, "isArchive", false, "updaterLaunchSelection", 0)));
    assertEquals(false, run(new I4jScript_Internal_423(), context(false, false, "isArchive", false, "updaterLaunchSelection", 1)));
    // An archive is not run here even without a launch selection; for an installer, selection 0
    // runs it and 1 does not.
    assertEquals(false, run(new I4jScript_Internal_423(), context(false, false, "isArchive", true)));
    assertEquals(true, run(new I4jScript_Internal_425(), context(false, false, "isArchive", false), null, null));
    assertEquals(false, run(new I4jScript_Internal_425(), context(false, false, "isArchive", true), null, null));

    // The result type depends on the mode: a String array when console and unattended, a plain
    // string otherwise, which StandInHost.text prints either way.
    assertArrayEquals(new String[] {"-q", "-wait", "20", "-dir", INSTALLATION_DIR.getPath()}, (String[]) run(new I4jScript_Internal_424(), context(true, true)));
    assertEquals("-c", run(new I4jScript_Internal_424(), context(true, false)));
    assertEquals("", run(new I4jScript_Internal_424(), context(false, false)));
  }

  @Test
  void showInFileManagerButtonIsHiddenInConsoleMode() throws Exception {
    assertEquals(true, run(new I4jScript_Internal_427(), context(false, false), null, null));
    assertEquals(false, run(new I4jScript_Internal_427(), context(true, false), null, null));
  }

  @Test
  void wizardIsDriven() throws Exception {
    StandInContext standIn = context(false, false);
    // 417 takes one extra argument, and the Object cast passes it as a single null rather than as
    // a null array.
    run(new I4jScript_Internal_417(), standIn, (Object) null);
    assertEquals(false, run(new I4jScript_Internal_419(), standIn));
    run(new I4jScript_Internal_420(), standIn);
    assertEquals(true, run(new I4jScript_Internal_421(), standIn));
    // Any other wizard method would throw in StandInContext, so this list holds every navigation
    // and button call the four scripts made, in order.
    assertEquals(List.of("goForward[1, false, false]", "setNextButtonVisible[false]", "setCancelButtonVisible[false]"), standIn.calls);

    StandInContext console = context(true, false);
    // In console mode 421 goes back one step in history instead of going forward, and it still
    // returns true.
    assertEquals(true, run(new I4jScript_Internal_421(), console));
    assertEquals(List.of("goBackInHistory[1]"), console.calls);
  }
}
