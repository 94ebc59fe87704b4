/*
 * Returns true only when isArchive is false and updaterLaunchSelection equals 0; evaluate takes
 * only the context parameter.
 */
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_423 extends com.install4j.runtime.installer.helper.Script {

  private static final long serialVersionUID = 1L;

  
  private boolean eval(com.install4j.api.context.InstallerContext context) throws Exception {
// Auto-unboxing the Integer means a null updaterLaunchSelection throws a NullPointerException. For
// example, isArchive false with a selection of 1 gives false.
if ((!context.getBooleanVariable("isArchive"))&&((Integer)context.getVariable("updaterLaunchSelection"))==0)
{
return true;
}
else
{
return false;
}
  }

  protected Object evaluate(Object[] parameters) throws Exception {
    return PrimitiveWrapper.wrap(eval((com.install4j.api.context.InstallerContext) parameters[0]));
  }

}
