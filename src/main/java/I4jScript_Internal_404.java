/*
 * Returns the negation of sys.confirmedUpdateInstallation as the condition for an installer
 * screen, so it yields true exactly when that variable does not read as true; evaluate casts two
 * parameters and wraps the boolean.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_404 extends com.install4j.runtime.installer.helper.Script {

  private static final long serialVersionUID = 1L;

  
  private boolean eval(com.install4j.api.context.InstallerContext context, com.install4j.api.screens.InstallerScreen screen) throws Exception {
return !context.getBooleanVariable("sys.confirmedUpdateInstallation");  }

  protected Object evaluate(Object[] parameters) throws Exception {
    return PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) parameters[0], (com.install4j.api.screens.InstallerScreen) parameters[1]));
  }

}
