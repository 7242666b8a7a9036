package com.melreren.laserengravercalculator.ui.screens

import android.content.Context

import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController

import com.melreren.laserengravercalculator.data.PreferencesManager
import com.melreren.laserengravercalculator.data.SubscriptionManager
import com.melreren.laserengravercalculator.ui.viewmodel.MainViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own: every field is handed in by the caller and forwarded unchanged, so
 * the caller owns all the MutableState values and sees every change the screen makes to them.
 */
class MainInputScaffold(private val scope: CoroutineScope,private val drawerState:DrawerState,private val subscriptionManager:SubscriptionManager,private val prefsManager:PreferencesManager,private val context:Context,private val showSubscriptionDialog:MutableState<Boolean>,private val isDarkTheme: MutableState<Boolean>,private val viewModel:MainViewModel,private val navController:NavController,private val keyboardController:SoftwareKeyboardController?,private val focusManager:FocusManager,private val machineExpanded:MutableState<Boolean>,private val machineType:MutableState<String>,private val machineTypes:List<String>,private val frequency:MutableState<String>,private val laserWattage:MutableState<String>,private val wattageError:MutableState<Boolean>,private val lensExpanded:MutableState<Boolean>,private val lensType:MutableState<String>,private val lensTypes:List<String>,private val frequencyError:MutableState<Boolean>,private val operationExpanded:MutableState<Boolean>,private val operationType:MutableState<String>,private val operationTypes:List<String>,private val materialExpanded:MutableState<Boolean>,private val materialType:MutableState<String>,private val materialTypes:Map<String,List<String>>,private val thickness:MutableState<String>,private val thicknessError:MutableState<Boolean>,private val TAG:String) {
    // Only the background color and the content are set; the whole screen is built inside the content.
    @Composable
    operator fun invoke() {
        // Arguments are positional and many share a type (several MutableState<Boolean> and
        // MutableState<String>), so a swapped pair such as wattageError and frequencyError would
        // still compile but bind the wrong state. A new MainInputScreenContent is built each time this
        // lambda recomposes.
        Scaffold(containerColor = MaterialTheme.colorScheme.background, content = { paddingValues -> MainInputScreenContent(scope,drawerState,subscriptionManager,prefsManager,context,showSubscriptionDialog,isDarkTheme,viewModel,navController,keyboardController,focusManager,machineExpanded,machineType,machineTypes,frequency,laserWattage,wattageError,lensExpanded,lensType,lensTypes,frequencyError,operationExpanded,operationType,operationTypes,materialExpanded,materialType,materialTypes,thickness,thicknessError,TAG)(paddingValues) })
    }
}
