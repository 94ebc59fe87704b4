/*
 * Hides the wizard's Next and Cancel buttons when it runs for an installer screen, working through
 * the WizardContext that the installer context supplies; evaluate returns null.
 */
import com.install4j.api.context.WizardContext;

public class I4jScript_Internal_420 extends com.install4j.runtime.installer.helper.Script {

  private static final long serialVersionUID = 1L;

  
  private void eval(com.install4j.api.context.InstallerContext context, com.install4j.api.screens.InstallerScreen screen) throws Exception {
WizardContext wiz = context.getWizardContext();
  // Both buttons stay hidden on this wizard until other code makes them visible again.
  wiz.setNextButtonVisible(false);
  wiz.setCancelButtonVisible(false);  
  }

  protected Object evaluate(Object[] parameters) throws Exception {
    eval((com.install4j.api.context.InstallerContext) parameters[0], (com.install4j.api.screens.InstallerScreen) parameters[1]);
    return null;
  }

}
