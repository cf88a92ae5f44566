/* Stand-in D-server (not part of the job library): the runner does the D-server's part for jobs on the
 * simulated ECU. Usage: JobRunner <ecu file> <job class> [<input path>=<value> ...] [<job class> ...]
 * An input path names nested parameters by short name and field elements by index, separated by '/'. */
package asam.d.imp;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import asam.d.MCDException;
import asam.job.SingleEcuJobTemplate;

public class JobRunner {

    private final MCDLogicalLinkImp link;

    /** The job info that the last job run set last. */
    public String jobInfo = "";

    public JobRunner(MCDLogicalLinkImp pLink) {
        this.link = pLink;
    }

    /** Runs a job with the given inputs on the link and returns the final result it sent, or null. */
    public Map<String, String> run(String pJobClass, List<String> pInputs) throws Exception {
        MCDDbDiagServiceImp dbJob = this.link.location.job(pJobClass);
        MCDRequestParameterImp inputs = (MCDRequestParameterImp) new MCDRequestParameterImp(dbJob.request).build();
        for (String input : pInputs) {
            String[] pathAndValue = input.split("=", 2);
            MCDParameterImp parameter = inputs;
            for (String name : pathAndValue[0].split("/")) {
                parameter = name.matches("\\d+") ? element((MCDRequestParameterImp) parameter, Integer.parseInt(name))
                    : (MCDParameterImp) ((MCDRequestParameterImp) parameter).getParameters().getItemByName(name);
            }
            MCDValueImp value = new MCDValueImp(parameter.db.valueType());
            try {
                value.setValueAsString(pathAndValue[1]);
                parameter.setValue(value);
            } catch (MCDException mcde) {
                // As a D-server, pass the job an input it cannot read.
                System.err.println("Input " + pathAndValue[0] + " left unset: " + mcde.getMessage());
            }
        }
        MCDJobApiImp api = new MCDJobApiImp();
        SingleEcuJobTemplate job = (SingleEcuJobTemplate) Class.forName(pJobClass).getDeclaredConstructor()
            .newInstance();
        job.execute(inputs.getParameters(), api, this.link, new MCDSingleEcuJobImp(dbJob, this.link.location));
        this.jobInfo = api.jobInfo;
        return api.finalResult;
    }

    private static MCDParameterImp element(MCDRequestParameterImp pField, int pIndex) throws MCDException {
        while (pField.children().size() <= pIndex) {
            pField.addParameters(1);
        }
        return pField.children().get(pIndex);
    }

    public static void main(String[] pArguments) throws Exception {
        if (pArguments.length < 2) {
            System.err.println("Usage: JobRunner <ecu file> <job class> [<input path>=<value> ...] [<job class> ...]");
            System.exit(2);
        }
        JobRunner runner = new JobRunner(new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get(pArguments[0]))));
        for (int i = 1; i < pArguments.length;) {
            String jobClass = pArguments[i++];
            List<String> inputs = new ArrayList<String>();
            while (i < pArguments.length && pArguments[i].contains("=")) {
                inputs.add(pArguments[i++]);
            }
            Map<String, String> result = runner.run(jobClass, inputs);
            System.out.println("== " + jobClass);
            if (result == null) {
                System.out.println("(no final result sent)");
            } else {
                for (Map.Entry<String, String> entry : result.entrySet()) {
                    System.out.println(entry.getKey() + " = " + entry.getValue());
                }
            }
            if (!runner.jobInfo.isEmpty()) {
                System.out.println("info: " + runner.jobInfo);
            }
        }
    }
}
