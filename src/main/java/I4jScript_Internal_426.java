/*
 * Opens the path held in the variable updaterDownloadFile through Util.showPath when a form
 * component action fires; evaluate casts three parameters and returns null.
 */
import com.install4j.api.Util;

public class I4jScript_Internal_426 extends com.install4j.runtime.installer.helper.Script {

  private static final long serialVersionUID = 1L;

  
  private void eval(com.install4j.api.context.InstallerContext context, com.install4j.api.formcomponents.FormComponent component, com.install4j.api.formcomponents.FormEnvironment env) throws Exception {
// The variable must hold a String or null, because any other type throws a ClassCastException at
// this cast.
Util.showPath((String) context.getVariable("updaterDownloadFile"));
  }

  protected Object evaluate(Object[] parameters) throws Exception {
    eval((com.install4j.api.context.InstallerContext) parameters[0], (com.install4j.api.formcomponents.FormComponent) parameters[1], (com.install4j.api.formcomponents.FormEnvironment) parameters[2]);
    return null;
  }

}
