package com.vallelia.life.module.device.member

import com.vallelia.life.base.BasePresenter

/**
 * Presenter with no logic of its own; it exists to satisfy BaseActivity's generic type.
 */
class MemberPresenter : BasePresenter<IMemberView>()
