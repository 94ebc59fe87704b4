/*
 * Decides from the installer variable updaterComment whether a label form component applies,
 * returning true only for a non-empty comment; evaluate casts four parameters, and the component,
 * environment and label go unused.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_418 extends com.install4j.runtime.installer.helper.Script {

  private static final long serialVersionUID = 1L;

  
  private boolean eval(com.install4j.api.context.InstallerContext context, com.install4j.api.formcomponents.FormComponent component, com.install4j.api.formcomponents.FormEnvironment env, javax.swing.JLabel label) throws Exception {
// The variable must hold a String, because null throws a NullPointerException. For example, "Bug
// fixes" has length 9 and gives true, while "" gives false.
if (((String)context.getVariable("updaterComment")).length()>0)
{
return true;
}
else
{
return false;
}
  }

  protected Object evaluate(Object[] parameters) throws Exception {
    return PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) parameters[0], (com.install4j.api.formcomponents.FormComponent) parameters[1], (com.install4j.api.formcomponents.FormEnvironment) parameters[2], (javax.swing.JLabel) parameters[3]));
  }

}
