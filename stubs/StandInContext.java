/*
 * Stand-in for the InstallerContext that an install4j installer or updater hands to its scripts. The real one
 * belongs to the installer that the install4j compiler builds from the project's configuration, which can't be
 * had here. This one holds the installer variables and the launcher's modes, and records the navigation and
 * button calls so that the stand-in host can print them and a test can check them. Only the members that the
 * scripts call are served; any other throws UnsupportedOperationException.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.WizardContext;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInContext implements InvocationHandler {

  public final List<String> calls = new ArrayList<>();
  private final Map<String, Object> variables = new HashMap<>();
  private final boolean console;
  private final boolean unattended;
  private final File installationDirectory;

  public StandInContext(boolean console, boolean unattended, File installationDirectory) {
    this.console = console;
    this.unattended = unattended;
    this.installationDirectory = installationDirectory;
  }

  public InstallerContext context() {
    return (InstallerContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {InstallerContext.class}, this);
  }

  public Object invoke(Object proxy, Method method, Object[] args) {
    switch (method.getName()) {
      case "getVariable":
        return variables.get(args[0]);
      case "setVariable":
        variables.put((String) args[0], args[1]);
        return null;
      case "getBooleanVariable":
        Object value = variables.get(args[0]);
        return Boolean.TRUE.equals(value) || "true".equals(value);
      case "isConsole":
        return console;
      case "isUnattended":
        return unattended;
      case "getInstallationDirectory":
        return installationDirectory;
      case "getWizardContext":
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WizardContext.class}, this);
      case "goForward":
      case "goBackInHistory":
      case "setNextButtonVisible":
      case "setCancelButtonVisible":
        calls.add(method.getName() + Arrays.toString(args));
        return null;
      // Any member not listed throws here, unlike a real InstallerContext, which implements them
      // all.
      default:
        throw new UnsupportedOperationException(method.getName());
    }
  }
}
