package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.gz.vitalwires.R;
import com.gz.vitalwires.viewmodels.ProfileViewModel;

/*** dialog fragment to enter and verify the user email*/
public class VerifyEmailDialog extends DialogFragment  {

   /**
    * Shown by the header text built in onCreateView and by the email or phone icon, depending on
    * type.
    */
   private TextView emailText;
    String unusedString;
    private Button saveButton;
    private ImageView cancelButton;
   static String username;
   static String type;
   private ImageView emailImage;
   String fromWhere;
    ProfileViewModel viewModel;
    CoordinatorLayout coordinatorLayout;
     ProgressBarDialog profileData;

    // creates the dialog with its arguments
    public static VerifyEmailDialog newInstance(String s,String typeOfText,String whereWeFrom) {
        VerifyEmailDialog frag = new VerifyEmailDialog();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreateView; arguments survive fragment
        // recreation, unlike constructor fields.
        args.putSerializable("username",s);
        args.putSerializable("type",typeOfText);
        args.putSerializable("from_where",whereWeFrom);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // The window animation is set here because the dialog window already exists by this
        // callback.
        super.onActivityCreated(savedInstanceState);
        // setting animation in dialog fragment
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_enter_email,container,false);


         // getArguments() is assumed non-null, so the dialog must be created through newInstance.
         username = getArguments().getString("username");
         type=getArguments().getString("type");
         fromWhere=getArguments().getString("from_where");

         cancelButton =(ImageView)view.findViewById(R.id.iv_cancel);
         emailText=(TextView)view.findViewById(R.id.textview_email);

        TextView text=(TextView)view.findViewById(R.id.text_email);

        // For example, type "mobile_profile" gives the header "Verify your mobile".
        String string ="Verify your "+type.split("_")[0];
        text.setText(string);
         saveButton=(Button)view.findViewById(R.id.btn_save);
          emailImage=(ImageView)view.findViewById(R.id.email_image);
          coordinatorLayout=(CoordinatorLayout)view.findViewById(R.id.coordinator);

         final TextView remainingOtpText=(TextView) view.findViewById(R.id.remainOtp);

        // Scoped to the activity, so this dialog shares the ProfileViewModel with its host. The
        // observer stops with this fragment's lifecycle.
        viewModel = ViewModelProviders.of(getActivity()).get(ProfileViewModel.class);
        //the result of otp verification is conveyed by means of livedata
        viewModel.getOtpLive().observe(this, new EmailObserver(this)

        );


          // type must be non-null here. Only these two types get the phone icon; any other type
          // keeps the layout image, tilted.
          if((type.equals("mobile_dashboard")||(type.equals("mobile_profile")))){

              emailImage.setImageResource(R.drawable.ic_smartphone);
          }
          else{
              emailImage.setRotation(-30);
          }

         emailText.setText(username);

            saveButton.setOnClickListener(new DelayedClickListener(this,200L));

            cancelButton.setOnClickListener(new VerifyEmailCancelListener(this));


        return view;
    }

}
